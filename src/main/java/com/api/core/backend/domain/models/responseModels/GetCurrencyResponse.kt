/*
 * Turns a currency list reply into CommonCurrencies, collected in an ArrayList in the list's
 * order. Each nested Currency maps to a CommonCurrency with its name used as the code and both
 * deposit recommendations set to 0. The nested class defines value equality, hashing and a string
 * form over id, name and symbol.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.repositories.currency.models.CommonCurrencies
import com.api.core.backend.repositories.currency.models.CommonCurrency
import unnamed.ResultData

data class GetCurrencyResponse(
        private var currencies: List<Currency>
) : ResultData<CommonCurrencies> {

    class Currency(
            private var id: Int,
            private var name: String,
            private var symbol: String
    ) {
        fun toCommonCurrency() = CommonCurrency(
                id = id,
                code = name,
                symbol = symbol,
                recommendOptimalDepositValue = 0,
                recommendAggressiveDepositValue = 0
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Currency) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (symbol != other.symbol) return false

            return true
        }

        /**
         * Folds the fields with multiplier 31, starting from id, so objects equal under equals
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            result = 31 * result + symbol.hashCode()
            return result
        }

        override fun toString(): String {
            return "Currency(id=$id, name=$name, symbol=$symbol)"
        }
    }

    override fun toCommonModel(): Any = CommonCurrencies(
            ArrayList(currencies.map { it.toCommonCurrency() })
    )
}
