/*
 * Turns a closed-bet reply, whose messages arrive under the key d, into a common result built from
 * the first message only. A cancel status becomes a closed-by-user result holding that id. Any
 * other status becomes a closed-bet result whose outcome is win, loose or, for anything else,
 * equal.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.repositories.trading.models.common.BetClosedByUserResponse
import com.api.core.backend.repositories.trading.models.common.BetClosedResponse
import com.api.core.backend.repositories.trading.models.common.BetResult
import com.google.gson.annotations.SerializedName
import unnamed.ResultData

internal class ClosedBetResponseImpl : BetResponseImpl(), ResultData<Any?> {

    @SerializedName("d")
    private var message = mutableListOf<Message>()

    override fun toCommonModel(): Any? {
        // An empty message list returns null.
        return message.firstOrNull()?.let {
            if (it.status == "cancel") {
                BetClosedByUserResponse(listOf(it.id))
            } else {
                // balanceChange is passed both inside the win or loose result and as its own
                // field.
                BetClosedResponse(
                    id = it.id,
                    result = when (it.status) {
                        "win" -> BetResult.Win(it.balanceChange)
                        "loose" -> BetResult.Loose(it.balanceChange)
                        else -> BetResult.Equal
                    },
                    balanceChange = it.balanceChange
                )
            }
        }
    }

    data class Message(
        var id: Long,
        var status: String,
        @SerializedName("balance_change")
        var balanceChange: Double
    )
}
