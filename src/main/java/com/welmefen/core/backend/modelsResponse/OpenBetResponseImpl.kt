/*
 * Turns the reply to an open-bet request into a CommonBetResponse, which is either the first
 * opened bet or a typed error. getResult checks the inherited errors list first. When that list is
 * null or empty, it reads the "d" list; otherwise it classifies the first error by the start of
 * its code. Codes that match none of the known prefixes become a generic BetErrorResponse marked
 * as unexpected.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.repositories.trading.models.common.AmountLimitExceededError
import com.api.core.backend.repositories.trading.models.common.BetErrorResponse
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import com.api.core.backend.repositories.trading.models.common.InsufficientFundsResponse
import com.api.core.backend.repositories.trading.models.common.LowLiquidityError
import com.api.core.backend.repositories.trading.models.common.PairUnavailableError
import com.api.core.backend.repositories.trading.models.common.TradeFromRestrictedCountryError
import com.google.gson.annotations.SerializedName
import unnamed.ResultData

class OpenBetResponseImpl : BetResponseImpl(), ResultData<CommonBetResponse?> {

    @SerializedName("d")
    var message = mutableListOf<Message>()

    override fun getResult(): CommonBetResponse? {
        val commonBetResp = if (errors.isNullOrEmpty()) {
            val betOpenedResponse = message.firstOrNull()?.let {
                // The Double times are narrowed with toLong and the amount with toInt, which drops
                // fractions, so amount 10.9 gives 10 and time 1.5 gives 1.
                BetOpenedResponse(it.id, it.timeOpen.toLong(), it.timeClose.toLong(),
                    it.amount.toInt(), it.assetPair, it.strikeValue)
            }
            betOpenedResponse
        } else {
            // errors is non-empty here, so first() returns an element. A missing message becomes
            // an empty string, and a missing code falls through every branch to the generic error.
            val errorModel = errors?.first()
            val betErrorCode = errorModel?.code
            val betErrorMessage = errorModel?.message ?: ""
            // Codes are matched by prefix and the first true branch wins. A code with extra text
            // after a known prefix, such as "insufficiently_funds_real", still yields
            // InsufficientFundsResponse and keeps the full code.
            when {
                betErrorCode?.startsWith(PAIR_UNAVAILABLE) == true -> {
                    PairUnavailableError(betErrorMessage, betErrorCode)
                }
                betErrorCode?.startsWith(LOW_LIQUIDITY_CODE) == true -> {
                    LowLiquidityError(betErrorMessage, betErrorCode)
                }
                betErrorCode?.startsWith(INSUFFICIENTLY_FUNDS_CODE) == true -> {
                    InsufficientFundsResponse(betErrorMessage, betErrorCode)
                }
                betErrorCode?.startsWith(PAIR_UNAVAILABLE_OPEN) == true -> {
                    PairUnavailableError(betErrorMessage, betErrorCode)
                }
                betErrorCode?.startsWith(PAIR_UNAVAILABLE_CLOSE) == true -> {
                    PairUnavailableError(betErrorMessage, betErrorCode)
                }
                betErrorCode?.startsWith(RESTRICTED_COUNTRY) == true -> {
                    TradeFromRestrictedCountryError(betErrorMessage, betErrorCode)
                }
                betErrorCode?.startsWith(AMOUNT_COMMON_LIMIT) == true -> {
                    AmountLimitExceededError(betErrorMessage, betErrorCode)
                }
                betErrorCode?.startsWith(AMOUNT_LIMIT) == true -> {
                    AmountLimitExceededError(betErrorMessage, betErrorCode)
                }
                betErrorCode?.startsWith(AMOUNT_DAILY_LIMIT) == true -> {
                    AmountLimitExceededError(betErrorMessage, betErrorCode)
                }
                else -> {
                    // The received code is passed as the third argument alongside the
                    // unexpected-error value.
                    BetErrorResponse(betErrorMessage,
                        CommonError.Codes.UnexpectedError.value, betErrorCode)
                }
            }
        }

        return commonBetResp
    }

    /**
     * One opened bet as sent by the server, with JSON names mapped by SerializedName; missing
     * fields keep their zero or empty defaults.
     */
    data class Message(
        var id: Long = 0,
        @SerializedName("time_open") var timeOpen: Double = 0.0,
        @SerializedName("time_close_default") var timeClose: Double = 0.0,
        @SerializedName("amount") var amount: Double = 0.0,
        @SerializedName("pair") var assetPair: String = "",
        @SerializedName("curs_strike") var strikeValue: Double = 0.0
    )

    /**
     * These prefixes are compared with startsWith in getResult; all three amount-limit codes
     * produce AmountLimitExceededError.
     */
    companion object {
        private const val PAIR_UNAVAILABLE = "pair_unavailable"
        private const val PAIR_UNAVAILABLE_OPEN = "pair_unavailable_on_deal_open"
        private const val PAIR_UNAVAILABLE_CLOSE = "pair_unavailable_on_deal_close"
        private const val LOW_LIQUIDITY_CODE = "insufficient_liquidity_for_execution"
        private const val INSUFFICIENTLY_FUNDS_CODE = "insufficiently_funds"
        private const val RESTRICTED_COUNTRY = "trade_operation_not_allowed_in_location"
        private const val AMOUNT_COMMON_LIMIT = "possible_amount_common_limit_exceeded"
        private const val AMOUNT_DAILY_LIMIT = "possible_daily_amount_limit_exceeded"
        private const val AMOUNT_LIMIT = "possible_amount_limit_exceeded"
    }
}
