/*
 * Keeps rates under codes lowercased with Locale.ROOT, so getRate("USD") finds "usd", and unknown
 * codes give null.
 */
package com.api.core.backend.repositories.currency.models

import java.util.Locale

class CommonCurrencyRates (rates: Map<String, Double>){
    private val _rates = rates
        .mapKeys { it.key.lowercase(Locale.ROOT) }
    fun getRate(currencyCode: String):Double? =_rates[currencyCode.lowercase(Locale.ROOT)]

    companion object {

    }
}
