/*
 * Holds platform settings: the authorized flag, device identity, API and WebSocket URLs, geo code,
 * currencies and their min/max amounts. Every property is var, so the object is changed in place,
 * and its hashCode shifts whenever a field changes.
 */
package com.api.core.backend.repositories.app_data.models

import com.api.core.backend.repositories.currency.models.CommonCurrencies
import com.api.core.backend.repositories.currency.models.CommonCurrenciesMinMaxAmounts

data class CommonPlatformConfig(
    var authorized: Boolean,
    var deviceId: String,
    var deviceType: String,
    var commonCurrencies: CommonCurrencies,
    var apiUrl: String,
    var wsUrl: String,
    var geoCode: String,
    var minMaxValues: CommonCurrenciesMinMaxAmounts
)
