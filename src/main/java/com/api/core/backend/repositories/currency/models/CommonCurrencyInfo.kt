/*
 * Holds minimum and maximum deal amounts as Longs. Only the maximum can be read and written from
 * outside, and both take part in equality.
 */
package com.api.core.backend.repositories.currency.models

internal class CommonCurrencyInfo {
    private var minDealAmount: Long = 0
    var maxDealAmount: Long = 0

    override fun toString(): String {
        return "CommonCurrencyInfo(minDealAmount=$minDealAmount, maxDealAmount=$maxDealAmount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonCurrencyInfo) return false

        if (minDealAmount != other.minDealAmount) return false
        if (maxDealAmount != other.maxDealAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together, so values beyond Int range still
        // spread across hashes.
        var result = minDealAmount.hashCode()
        result = 31 * result + maxDealAmount.hashCode()
        return result
    }
}
