/*
 * Groups app, device, locale, SIM, network and identifier values into one immutable object; as a
 * data class it gets equals, hashCode and copy built from all fourteen properties.
 */
package com.api.core.backend.repositories.app_data.models

data class CommonConfigRequest(
    val packageName: String,
    val appVersion: String,
    val phoneBrand: String,
    val phoneModel: String,
    val localeCountryCode: String,
    val localeLanguageCode: String,
    val isVpnActivate: Boolean,
    val isRooted: Boolean,
    val isWifi: Boolean,
    val simOperatorName: String,
    val simCountryIso: String,
    val networkCountryIso: String,
    val androidId: String,
    val advertisingId: String
)
