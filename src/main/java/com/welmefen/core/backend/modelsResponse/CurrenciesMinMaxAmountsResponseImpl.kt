/*
 * Converts the parsed ftt_deals amounts into common min and max bet limits, keeping each map key
 * unchanged.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.CommonMinMaxBet
import com.api.core.backend.repositories.currency.models.CommonCurrenciesMinMaxAmounts
import com.google.gson.annotations.SerializedName
import unnamed.ResultData

internal class CurrenciesMinMaxAmountsResponseImpl : ResultData<CommonCurrenciesMinMaxAmounts> {

    private var data: Data? = null

    override fun toCommonModel(): Any {
        return CommonCurrenciesMinMaxAmounts(
            amounts = data?.deals?.amounts?.mapValues {
                CommonMinMaxBet(
                    min = it.value.min,
                    max = it.value.max
                )
            } ?: emptyMap()
        )
    }

    class Data(
        @SerializedName("ftt_deals")
        var deals: Deals
    )

    class Deals(
        var amounts: Map<String, MinMaxBet>
    )

    /**
     * Gson fills fields by name, so the declaration order of max and min does not matter.
     */
    class MinMaxBet(
        var max: Double,
        var min: Double
    )
}
