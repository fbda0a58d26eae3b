/*
 * Holds a list of currency codes and an integer amount, and two requests are equal when the codes
 * match in order and the amounts are equal.
 */
package com.api.core.backend.repositories.currency.models

internal class CommonConvertToCurrenciesRequest {
    /**
     * This field is lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException until it is assigned. The amount defaults to 0.
     */
    private lateinit var currencyCodes: List<String>
    private var amount: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonConvertToCurrenciesRequest) return false

        if (currencyCodes != other.currencyCodes) return false
        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currencyCodes.hashCode()
        result = 31 * result + amount
        return result
    }

    override fun toString(): String {
        return "CommonConvertToCurrenciesRequest(currencyCodes=$currencyCodes, amount=$amount)"
    }


}
