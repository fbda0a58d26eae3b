package com.welmefen.core.backend.modelsRequest

import com.api.core.backend.domain.models.requestModels.MakeABetRequestApi
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketListRequestImpl
import unnamed.BetParams
import unnamed.ImmutableListFactory
import unnamed.TradingParams

/**
 * The WebSocket request that places one robot bet: the asset's pair, the stake, "call" or "put",
 * the time it was built at, its length in minutes and the account it is placed on.
 */
internal class MakeABetRequestImpl(params: TradingParams) : WebSocketListRequestImpl<MakeABetRequestImpl.Message>(), MakeABetRequestApi {

    init {
        message = ImmutableListFactory.of(
            Message(
                pair = params.asset.api.code,
                amount = params.amount,
                direction = if (params.direction == BetParams.Direction.CALL_UP) "call" else "put",
                createdAt = params.dateMillis,
                time = params.timePeriod,
                accountId = params.accountId,
                isDemo = params.isDemo,
            )
        )
    }

    data class Message(
        @SerializedName("cat") private val category: String = "digital",
        private val pair: String,
        private val amount: Int,
        private val direction: String,
        @SerializedName("created_at") private val createdAt: Long,
        private val time: Int,
        @SerializedName("account_id") private val accountId: Long,
        @SerializedName("demo") private val isDemo: Boolean,
    )
}
