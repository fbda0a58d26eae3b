/*
 * Builds the registration currency list from parsed info entries, marking each as default, valid
 * and with a display order. It first picks a fallback code, then annotates every converted
 * currency in one pass.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.Currency
import com.api.core.backend.repositories.currency.models.CommonCurrencies
import com.api.core.backend.repositories.currency.models.CommonCurrency
import com.google.gson.annotations.SerializedName
import unnamed.ResultData

internal data class GetCurrencyResponseImpl(
    private var data: Data? = null
) : ResultData<CommonCurrencies> {

    override fun toCommonModel(): Any {

        val possibleCurrencies = listOf(USD_CODE, EUR_CODE, USDT_CODE)
        // The first possible code that is not usd, eur or usdt gets order slot 2; for example,
        // possible [usd, rub, eur] picks rub.
        val defaultCurrencyCode = data?.currencies?.possible?.filter {
            !possibleCurrencies.contains(it)
        }?.firstOrNull() ?: ""

        val currencies: List<CommonCurrency> = data?.let { data ->
            data.currencies?.let { dataCurrency ->
                dataCurrency.info?.map { parsed ->
                    parsed.toCommonCurrency().apply {
                        defaultForRegistration = this.code == dataCurrency.default
                        // A code absent from possible, or a missing possible list, is not valid
                        // for registration.
                        validForRegistration = dataCurrency.possible?.contains(this.code) ?: false
                        orderAtRegistration = (
                            when (this.code) {
                                USD_CODE -> 0
                                EUR_CODE -> 1
                                defaultCurrencyCode -> 2
                                USDT_CODE -> 3
                                else -> -1
                            }
                        )
                    }
                }
            }
        }?.toMutableList() ?: mutableListOf()

        return CommonCurrencies(
            currency = currencies
        )
    }

    data class Data(
        @SerializedName("reg_currencies") var currencies: Currencies?
    )

    data class Currencies(
        var info: List<Currency>?,
        var possible: List<String>?,
        var default: String?
    )

    companion object {
        private const val USD_CODE = "usd"
        private const val EUR_CODE = "eur"
        private const val USDT_CODE = "usdt"
    }
}
