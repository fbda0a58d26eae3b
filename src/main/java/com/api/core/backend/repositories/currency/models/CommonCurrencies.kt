/*
 * Wraps a list of CommonCurrency and passes equality, hashing and string form to that list, so
 * order matters and each element's full field comparison applies.
 */
package com.api.core.backend.repositories.currency.models

class CommonCurrencies(val currency: List<CommonCurrency>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonCurrencies) return false

        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        return currency.hashCode()
    }

    override fun toString(): String {
        return "CommonCurrencies(currency=$currency)"
    }


}
