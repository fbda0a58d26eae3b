/*
 * Describes one currency through constructor values plus mutable registration settings and private
 * extras, with equals and hashCode covering every field. Two instances match only if their ids,
 * codes, symbols, deposit values, registration flags, order, currency info and demo balance all
 * agree.
 */
package com.api.core.backend.repositories.currency.models

class CommonCurrency(
    val id: Int,
    val code: String,
    val symbol: String,
    val recommendOptimalDepositValue: Int,
    private val recommendAggressiveDepositValue: Int,
) {
    var validForRegistration: Boolean = false
    var defaultForRegistration: Boolean = false
    private val currencyInfo: CommonCurrencyInfo? = null
    /**
     * The order value is -1 until a caller assigns another one.
     */
    var orderAtRegistration: Int = -1
    private val defaultDemoBalance:Double = 0.0

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + code.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + recommendOptimalDepositValue
        result = 31 * result + recommendAggressiveDepositValue
        // The registration fields are mutable vars that feed the hash, so changing one after the
        // object is placed in a hash-based collection changes its hash.
        result = 31 * result + (if (validForRegistration) 1 else 0)
        result = 31 * result + (if (defaultForRegistration) 1 else 0)
        result = 31 * result + orderAtRegistration
        result = 31 * result + (currencyInfo?.hashCode() ?: 0)
        result = 31 * result + defaultDemoBalance.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonCurrency) return false

        if (id != other.id) return false
        if (code != other.code) return false
        if (symbol != other.symbol) return false
        if (recommendOptimalDepositValue != other.recommendOptimalDepositValue) return false
        if (recommendAggressiveDepositValue != other.recommendAggressiveDepositValue) return false
        if (validForRegistration != other.validForRegistration) return false
        if (defaultForRegistration != other.defaultForRegistration) return false
        if (orderAtRegistration != other.orderAtRegistration) return false
        if (currencyInfo != other.currencyInfo) return false
        // Using compareTo rather than != on doubles makes NaN equal to NaN and makes 0.0 differ
        // from -0.0, which matches Double.hashCode, so equal objects hash alike.
        if (defaultDemoBalance.compareTo(other.defaultDemoBalance) != 0) return false

        return true
    }

    override fun toString(): String {
        return "CommonCurrency(id=$id, code=$code, symbol=$symbol, recommendOptimalDepositValue=$recommendOptimalDepositValue, recommendAggressiveDepositValue=$recommendAggressiveDepositValue, validForRegistration=$validForRegistration, defaultForRegistration=$defaultForRegistration, orderAtRegistration=$orderAtRegistration, currencyInfo=$currencyInfo, defaultDemoBalance=$defaultDemoBalance)"
    }

    /**
     * An empty companion lets extension functions be declared on CommonCurrency.Companion.
     */
    companion object {}
}
