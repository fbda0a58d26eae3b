/*
 * Types a WebSocket list request to Message, which Gson writes with the key "p" for pair and "tf"
 * for time frame, and this class assigns no message.
 */
package com.welmefen.core.backend.modelsRequest

import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketListRequestImpl

class GetBetSupportingFirstRequest : WebSocketListRequestImpl<GetBetSupportingFirstRequest.Message>() {

    data class Message(
        @SerializedName("p") private var pair: String = "",
        @SerializedName("tf") private var timeFrame: Int = 0
    )

    companion object
}
