/*
 * Converts the rate map of an HTTP reply into CommonCurrencyRates.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.resultModels.HttpResponse
import com.api.core.backend.repositories.currency.models.CommonCurrencyRates

data class CurrencyRatesResponse(
        private var result: Map<String, Double>? = null
) : HttpResponse<Map<String, Double>>() {

    fun toCommonCurrencyRates(): CommonCurrencyRates {
        // A null result yields CommonCurrencyRates over an empty map, so callers never get null
        // here.
        return (result ?: emptyMap())
                .mapKeys { it.key ?: "" }
                .let {
                    CommonCurrencyRates(it)
                }
    }
}
