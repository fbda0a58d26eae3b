/*
 * Converts a balance-change push into CommonUpdateBalances, producing one AccountBalance per
 * received message, in the order getMessages returns them.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.domain.models.responseModels.CommonBalances
import com.api.core.backend.domain.models.responseModels.CommonUpdateBalances
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl
import unnamed.ResultData

class BalanceChangedResponseImpl: WebSocketResponseImpl<BalanceChangedResponseImpl.Message>(),
    ResultData<CommonUpdateBalances> {
    /**
     * Returns an empty list when there are no messages. A null message yields id 0, amount 0.0 and
     * DEMO; group must equal "real" exactly, so "Real" or null also gives DEMO.
     */
    override fun toCommonModel(): Any {
        val balances = getMessages()
            .orEmpty()
            .map {
                // currencyCode and currencySign stay empty because the message carries neither.
                CommonBalances.AccountBalance(
                    id = it?.accountId ?: 0,
                    currencyCode = "",
                    currencySign = "",
                    amount = it?.amount ?: 0.0,
                    type = if (it?.group == "real") AccountType.REAL else AccountType.DEMO
                )
            }
        return CommonUpdateBalances(newBalances = ArrayList(balances))
    }


    /**
     * accountId and group may be null; toCommonModel fills in 0 and DEMO for them.
     */
    data class Message(
        val amount: Double,
        @SerializedName("account_id")
        val accountId: Long?,
        val group: String?,
    )

}
