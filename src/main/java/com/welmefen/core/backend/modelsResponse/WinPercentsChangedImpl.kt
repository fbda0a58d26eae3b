/*
 * Carries a WebSocket update whose payload is a WinPercent, made of a pair id and its win percent
 * read from "pair" and "winperc".
 */
package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

internal class WinPercentsChangedImpl: WebSocketResponseImpl<WinPercentsChangedImpl.WinPercent>() {

    class WinPercent(
        @SerializedName("pair") var pairId: String = "",
        @SerializedName("winperc") var percent: Int = 0,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WinPercent) return false

            if (pairId != other.pairId) return false
            if (percent != other.percent) return false

            return true
        }

        /**
         * Combines both fields with the usual 31 multiplier, consistent with equals. The defaults
         * "" and 0 apply when the JSON omits the fields.
         */
        override fun hashCode(): Int {
            var result = pairId.hashCode()
            result = 31 * result + percent
            return result
        }

        override fun toString(): String {
            return "WinPercent(pairId=$pairId, percent=$percent)"
        }
    }
}
