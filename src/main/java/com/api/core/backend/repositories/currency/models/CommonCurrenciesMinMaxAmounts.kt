/*
 * Wraps a string-keyed map of CommonMinMaxBet values and passes equality and hashing to the map,
 * so two instances are equal when they hold the same key-value pairs, whatever the insertion
 * order.
 */
package com.api.core.backend.repositories.currency.models

import com.api.core.backend.domain.models.responseModels.CommonMinMaxBet

class CommonCurrenciesMinMaxAmounts(val amounts: Map<String, CommonMinMaxBet>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonCurrenciesMinMaxAmounts) return false

        if (amounts != other.amounts) return false

        return true
    }

    override fun hashCode(): Int {
        return amounts.hashCode()
    }

    override fun toString(): String {
        return "CommonCurrenciesMinMaxAmounts(amounts=$amounts)"
    }


}
