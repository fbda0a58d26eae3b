package com.api.core.backend.domain.models.requestModels

/**
 * Body of the config call (`/v4/`): the app's package and install source, the user's language,
 * SIM and root flags, the carrier, the SIM and network countries and the device and advertising
 * ids. AppRepositoryBase builds it with the codes uppercased and missing strings empty.
 */
data class ConfigRequest(
    val packageName: String,
    val source: String,
    val userLanguage: String,
    val sim: Boolean,
    val root: Boolean,
    val carrierName: String,
    val simCountry: String,
    val networkCountry: String,
    val deviceId: String,
    val advertisingId: String,
)
