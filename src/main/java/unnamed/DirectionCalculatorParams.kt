/*
 * Groups the inputs for choosing a trade direction. Asset and bet duration are required. The
 * earlier bet's result and direction, binary flag and new chart point are optional, and waiting
 * for an indicator signal defaults to true.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import kotlin.time.Duration

data class DirectionCalculatorParams(
    val asset: TradingAsset,
    val betDuration: Duration,
    val previousBetResult: BetResult? = null,
    val previousBetDirection: TradeDirection? = null,
    val isBinaryAsset: Boolean = false,
    val newPoint: CommonChartEntriesHistoryPoint? = null,
    val needWaitIndicatorSignal: Boolean = true,
)
