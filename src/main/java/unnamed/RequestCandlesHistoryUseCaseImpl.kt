/*
 * Fetches candle history by first asking for the candles that end at toTs. If that call returns
 * anything other than an error, the result is returned as is. Only an error result makes it fall
 * back to the base class's request, which receives the original range and flags.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint

class RequestCandlesHistoryUseCaseImpl(tradingRepository: TradingRepository) : RequestCandlesHistoryUseCaseBase(tradingRepository) {
    override suspend fun request(
        assetId: String,
        fromTs: Long,
        toTs: Long,
        timeFrame: Int,
        increaseDateRange: Boolean,
        nextTsOffset: Int,
    ): CommonResult<List<CommonChartEntriesHistoryPoint>> {
        // The window ends timeFrame before toTs. For example, toTs 10000 and timeFrame 600 give
        // 9400.
        val lastCandleFromTs = toTs - timeFrame
        // fromTs and increaseDateRange are not passed here. They are used only on the fallback
        // path.
        val result = requestToTimestamp(assetId, toTs, timeFrame, lastCandleFromTs, nextTsOffset)
        // An empty list is still a success and is returned without any fallback. The logged size
        // is null when the result has no ok value.
        if (result !is ResultError) {
            log("requestWithTimeFrame -> TIME_FRAME_VALUE: $timeFrame, candles size: ${result.okValueOrNull()?.size}")
            return result
        }
        // The first error is dropped, and the fallback's result, error or not, is what the caller
        // gets.
        return super.request(assetId, fromTs, toTs, timeFrame, increaseDateRange, nextTsOffset)
    }
}
