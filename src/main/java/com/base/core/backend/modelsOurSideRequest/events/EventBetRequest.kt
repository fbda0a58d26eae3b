package com.base.core.backend.modelsOurSideRequest.events

import com.google.gson.Gson

/**
 * The deal_done event body: the account type of the bet and its properties, amounts and balances
 * as formatted texts next to their converted values.
 */
data class EventBetRequest(
    val type: String,
    val properties: Properties
) {
    /** The body as the JSON text sent with deal_done. */
    val toJson: String get() = Gson().toJson(this)

    enum class BetType(val value: String) {
        REAL("real"),
        DEMO("demo")
    }

    data class Properties(
        val amount: Int,
        val result: String,
        val sessionId: String,
        val strategy: String,
        val indicator: String,
        val balanceBefore: String,
        val convertedBalanceBefore: String,
        val balanceAfter: String,
        val convertedBalanceAfter: String,
        val profit: String,
        val convertedProfit: String,
        val currencySign: String
    ) {
        enum class BetResult(val value: String) {
            WIN("win"),
            LOSE("lose"),
            STANDOFF("standoff")
        }
    }
}
