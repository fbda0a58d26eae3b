/*
 * Reads a deposit-completed WebSocket message, whose payload sits under "d", and turns it into
 * CommonMakeDeposit. getResult needs message to be set first, or the lateinit access throws.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseAbstractImpl
import unnamed.ResultData

class MakeDepositResponseImpl : WebSocketResponseAbstractImpl(), ResultData<CommonMakeDeposit> {

    @SerializedName("d")
    lateinit var message: DepositCompleted

    class DepositCompleted(
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("currency") val currency: String? = null
    ) {
        /**
         * A null amount becomes an empty string while a null currency is passed on as null, so
         * amount=null with currency="usd" gives ("", "usd").
         */
        fun toCommonMakeDeposit(): CommonMakeDeposit {
            return CommonMakeDeposit(amount = amount.orEmpty(), currency = currency)
        }

        override fun toString(): String {
            return "DepositCompleted(amount=$amount, currency=$currency)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DepositCompleted) return false

            if (amount != other.amount) return false
            if (currency != other.currency) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier combination with null fields counted as 0, matching equals
         * on both fields.
         */
        override fun hashCode(): Int {
            var result = amount?.hashCode() ?: 0
            result = 31 * result + (currency?.hashCode() ?: 0)
            return result
        }
    }

    override fun getResult(): CommonMakeDeposit {
        return message.toCommonMakeDeposit()
    }
}
