/*
 * Describes the payload of an account-selection reply: Gson fills each Message with the account id
 * from the account_id key and its group string.
 */
package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

class AccountSelectionResponseImpl : WebSocketResponseImpl<AccountSelectionResponseImpl.Message>() {
    data class Message(
        @SerializedName("account_id")
        val id: Long,
        val group: String,
    )

}
