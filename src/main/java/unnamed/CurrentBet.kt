/*
 * Holds one bet's start and end times, price, direction and mutable result values, which default
 * to NaN, empty or -1.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds
import unnamed.BetParams.Direction as TradeDirection

data class CurrentBet(
        val startTimeMillis: Long,
        @JvmField val endTimeMillis: Long = 0L,
        val priceValue: Int = 0,
        val priceSign: String = "",
        val direction: TradeDirection = TradeDirection.CALL_UP,
        val tradingId: String = "",
        @JvmField var betValueStart: Double = Double.NaN,
        @JvmField var betValueEnd: Double = Double.NaN,
        @JvmField var resultProfit: Double = Double.NaN,
        @JvmField var assetId: String = "",
        @JvmField var lastCandleId: Long = -1L,
        val betValueStartAdditional: Double = Double.NaN
) {
        /**
         * Computed once at construction, so a start of 1000 and an end of 4000 give 3000 ms; with
         * the default end of 0 the duration is negative.
         */
        val durationMillis = (endTimeMillis - startTimeMillis).milliseconds

}
