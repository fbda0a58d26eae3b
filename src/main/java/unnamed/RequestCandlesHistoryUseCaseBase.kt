/*
 * Loads candle and point history for an asset from TradingRepository and logs each request and its
 * outcome. The ID-range loaders fetch candles or points between two candle IDs. request() resolves
 * two timestamps into candle IDs with the timestamp lookups. It may then move the start ID earlier
 * through requestNewFromCandleId, and finally loads the candles between the two IDs. Every
 * repository call goes through the same success-or-error branch before its result is returned
 * unchanged.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesFromTimestampRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesHistoryRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesToTimestampRequest
import kotlin.time.Duration.Companion.minutes

open class RequestCandlesHistoryUseCaseBase(
    private val tradingRepository: TradingRepository
) : RequestCandlesHistoryUseCase {
    override suspend fun getHistoryPoints(
        assetId: String,
        toId: Long,
        fromId: Long,
        timeFrame: Int
    ): CommonResult<List<CommonChartEntryPoint>> {
        return loadHistoryPoints(
            assetId = assetId,
            fromId = fromId,
            toId = toId,
            timeFrame = timeFrame
        )
    }

    override suspend fun getHistoryCandles(
        assetId: String,
        toId: Long,
        fromId: Long,
        timeFrame: Int
    ): CommonResult<List<CommonChartEntriesHistoryPoint>> {
        return loadHistoryCandles(
            assetId = assetId,
            fromId = fromId,
            toId = toId,
            timeFrame = timeFrame
        )
    }

    internal fun log(message: String) {
        message.toString()
    }

    private suspend fun loadHistoryCandles(
        assetId: String,
        toId: Long,
        fromId: Long,
        timeFrame: Int,
    ): CommonResult<List<CommonChartEntriesHistoryPoint>> {
        log("History candle request: assetId: $assetId, toId: $toId, fromId: $fromId, timeFrame: $timeFrame")
        val request = CommonGetCandlesHistoryRequest(
            fromId = fromId,
            toId = toId,
            timeFrameSize = timeFrame,
            assetId = assetId
        )
        val result = tradingRepository.historyCandle(request)
        // Anything that is not ResultOk is cast to ResultError, so the cast assumes those are the
        // only two outcomes a CommonResult can have.
        if (result is ResultOk<*>) {
            log("History candle response success: ${result.result}")
        } else {
            val error = (result as ResultError).error
            log("History candle fail, code: ${error.platformCode}, message: ${error.text}")
        }
        return result
    }

    private suspend fun loadHistoryPoints(
        assetId: String,
        toId: Long,
        fromId: Long,
        timeFrame: Int,
    ): CommonResult<List<CommonChartEntryPoint>> {
        log("History points request: assetId: $assetId, toId: $toId, fromId: $fromId, timeFrame: $timeFrame")
        // The request type is the same one the candle loader uses; only the repository method
        // called with it differs.
        val request = CommonGetCandlesHistoryRequest(
            fromId = fromId,
            toId = toId,
            timeFrameSize = timeFrame,
            assetId = assetId
        )
        val result = tradingRepository.historyPoints(request)
        if (result is ResultOk<*>) {
            log("History points response success: ${result.result}")
        } else {
            val error = (result as ResultError).error
            log("History points fail, code: ${error.platformCode}, message: ${error.text}")
        }
        return result
    }

    override suspend fun request(
        assetId: String,
        fromTs: Long,
        toTs: Long,
        timeFrame: Int,
        increaseDateRange: Boolean,
        nextTsOffset: Int,
    ): CommonResult<List<CommonChartEntriesHistoryPoint>> {
        // The two lookups run one after the other. The first element of the from-timestamp list
        // gives the start candle ID, and the first element of the to-timestamp list gives the end
        // ID.
        val fromResult = requestFromTimestamp(
            from = fromTs,
            timeFrame = timeFrame,
            assetId = assetId,
        )
        val toResult = requestToTimestamp(
            to = toTs,
            from = fromTs,
            timeFrame = timeFrame,
            offset = nextTsOffset,
            assetId = assetId
        )
        if (fromResult is ResultOk && toResult is ResultOk) {
            var newFromCandleId = fromResult.result.firstOrNull()?.candleId
            val lastCandleId = toResult.result.firstOrNull()?.candleId
            // A missing end ID counts as 0 only for the size check below; the load further down
            // still needs a real ID.
            val diff = lastCandleId ?: 0
            // Example: toTs - fromTs = 600000 and timeFrame = 60000 give countByDate 10 and
            // expectedCount 9. With start ID 100 and end ID 105, 105 - 100 + 1 = 6 is below 9, so
            // an earlier start is searched for if increaseDateRange is set.
            val countByDate = (toTs - fromTs) / timeFrame
            val expectedCount = countByDate - 1
            // Fewer candles than the time range implies: look for an earlier start candle
            if ((diff - (newFromCandleId
                    ?: 0) + 1) < expectedCount && increaseDateRange
            ) {
                // Returns null if either ID is null; otherwise it returns an ID that is the same
                // as or earlier than the current start.
                newFromCandleId = requestNewFromCandleId(
                    toTs, fromTs, assetId, timeFrame, newFromCandleId, lastCandleId
                )
            }
            // If either ID is missing, no candles are loaded and control falls through to the
            // combined error below.
            if (newFromCandleId != null && lastCandleId != null) {
                // The repository's result for the ID range becomes this method's result, whether
                // it succeeded or failed.
                return loadHistoryCandles(
                    assetId = assetId,
                    toId = lastCandleId,
                    fromId = newFromCandleId,
                    timeFrame = timeFrame,
                ).also {
                    log("requestWithTimeFrame -> TIME_FRAME_VALUE: $timeFrame, response result: ${it.okValueOrNull()}")
                }
            }
        }
        // okValueOrNull gives null for a failed lookup. The message therefore shows null for that
        // side and the fetched list for a side that succeeded, as when only an ID was missing.
        val fromErrorText = fromResult.okValueOrNull()?.toString()
        val toErrorText = toResult.okValueOrNull()?.toString()
        return ResultError(
            CommonError.OtherError(
                "Something with timeframe request went wrong, fromResult: $fromErrorText, toResult: $toErrorText"
            )
        )
    }

    /**
     * The time frame is sent as the request's size field.
     */
    suspend fun requestFromTimestamp(
        assetId: String,
        from: Long,
        timeFrame: Int,
    ): CommonResult<List<CommonChartEntriesHistoryPoint>> {
        log("History candle request from timestamp: assetId: $assetId, from: $from, timeFrame: $timeFrame")
        val request = CommonGetCandlesFromTimestampRequest(
            from = from,
            size = timeFrame,
            assetId = assetId
        )
        val result = tradingRepository.getCandlesFromTimestamp(request)
        if (result is ResultOk<*>) {
            log("History candle from timestamp response success: ${result.result}")
        } else {
            val error = (result as ResultError).error
            log("History candle from timestamp fail, code: ${error.platformCode}, message: ${error.text}")
        }
        return result
    }

    /**
     * Steps back further from fromTs on each try until the start ID lies far enough below
     * lastCandleId. At most 10 timestamp lookups are made.
     */
    suspend fun requestNewFromCandleId(
        toTs: Long,
        fromTs: Long,
        assetId: String,
        timeFrame: Int,
        currentFromCandleId: Long?,
        lastCandleId: Long?,
    ): Long? {
        val countByDate = (toTs - fromTs) / timeFrame
        // Unlike request(), this target has no minus one, and the check below has no plus one. For
        // 10 frames, last ID 105 needs a start ID of 95 or lower.
        val expectedCount = countByDate
        currentFromCandleId ?: return null
        lastCandleId ?: return null
        var newFromCandleId: Long = currentFromCandleId
        // The offset is in milliseconds, so fromTs and newFromTs are treated as millisecond
        // timestamps.
        var rangeM = 5.minutes.inWholeMilliseconds
        repeat(10) {
            log("Trying to get an earlier value fromCandleId: attempt $it")
            // Each try measures back from the original fromTs, not from the previous try's
            // timestamp.
            val newFromTs = fromTs - rangeM
            val request = requestFromTimestamp(
                from = newFromTs,
                timeFrame = timeFrame,
                assetId = assetId
            )
            // A failed or empty lookup keeps the earliest id found so far, and the loop goes on.
            newFromCandleId = request.okValueOrNull()?.firstOrNull()?.candleId ?: newFromCandleId
            // The difference is taken between the known last ID and the newest start ID. A lookup
            // that returned nothing leaves the previous ID in place for this check.
            if ((lastCandleId - newFromCandleId) >= expectedCount) {
                return newFromCandleId
            }
            // Doubling gives offsets of 5, 10, 20 minutes and so on, up to 2560 minutes on the
            // tenth try.
            rangeM += rangeM
        }
        // After 10 short attempts the id from the last attempt is returned, even if the range is
        // still short.
        return newFromCandleId
    }

    /**
     * Unlike the from-timestamp lookup, this request also carries the range start and the caller's
     * offset. request() reads only its first element.
     */
    suspend fun requestToTimestamp(
        assetId: String,
        to: Long,
        timeFrame: Int,
        from: Long,
        offset: Int,
    ): CommonResult<List<CommonChartEntriesHistoryPoint>> {
        log("History candle to timestamp request: assetId: $assetId, toId: $to, fromId: $from, timeFrame: $timeFrame, offset: $offset")
        val request = CommonGetCandlesToTimestampRequest(
            to = to,
            size = timeFrame,
            assetId = assetId,
            from = from,
            offset = offset
        )
        val result = tradingRepository.getCandlesToTimestamp(request)
        if (result is ResultOk<*>) {
            log("History candle to timestamp response success: ${result.result}")
        } else {
            val error = (result as ResultError).error
            log("History candle to timestamp fail, code: ${error.platformCode}, message: ${error.text}")
        }
        return result
    }
}
