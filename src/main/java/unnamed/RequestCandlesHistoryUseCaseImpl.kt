package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint

class RequestCandlesHistoryUseCaseImpl(tradingRepository: TradingRepository) : RequestCandlesHistoryUseCaseBase(tradingRepository) {
    override suspend fun request(
        symbol: String,
        interval: Long,
        fromDate: Long,
        timeFrameValue: Int,
        flag: Boolean,
        digitsCount: Int,
    ): CommonResult<List<CommonChartEntriesHistoryPoint>> {
        // The window ends timeFrameValue before fromDate. For example, fromDate 10000 and
        // timeFrameValue 600 give 9400.
        val toTimeStamp = fromDate - timeFrameValue
        val result = requestToTimestamp(symbol, fromDate, timeFrameValue, toTimeStamp, digitsCount)
        // Any non-error result is returned as is, even an empty list. On error the base request
        // runs with the same arguments.
        if (result !is ResultError) {
            log("requestWithTimeFrame -> TIME_FRAME_VALUE: $timeFrameValue, candles size: ${result.okValueOrNull()?.size}")
            return result
        }
        return super.request(symbol, interval, fromDate, timeFrameValue, flag, digitsCount)
    }
}
