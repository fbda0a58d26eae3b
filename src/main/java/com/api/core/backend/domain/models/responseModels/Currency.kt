/*
 * Maps a currency record into a CommonCurrency, replacing any null field with its declared
 * default. The two deposit fields are read from the JSON keys deposit_optimal and
 * deposit_aggressive.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.repositories.currency.models.CommonCurrency
import unnamed.JsonName

data class Currency(

    private val id: Int? = 0,
    private val code: String? = "",
    private val symbol: String? = "-",

    @JsonName("deposit_optimal")
    private val recommendOptimalDepositValue: Int? = 0,

    @JsonName("deposit_aggressive")
    private val recommendAggressiveDepositValue: Int? = 0
) {

    /**
     * A null id gives 0, a null code an empty string, a null symbol a dash, and null deposits 0.
     */
    fun toCommonCurrency() = CommonCurrency(
            id = id ?: 0,
            code = code ?: "",
            symbol = symbol ?: "-",
            recommendOptimalDepositValue = recommendOptimalDepositValue ?: 0,
            recommendAggressiveDepositValue = recommendAggressiveDepositValue ?: 0
    )
}
