package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

/**
 * Asks the backend for an asset's candles between two times (seconds), each of the given length.
 */
interface RequestCandlesHistoryUseCase {
    suspend fun request(
        assetName: String,
        fromTimeInSecs: Long,
        toTimeInSecs: Long,
        candleDurationInSecs: Int,
        addedNewCandle: Boolean = false,
        candlesExtraDuration: Int = 0,
    ): CommonResult<List<CommonChartEntriesHistoryPoint>>

    /** The asset's points up to [toId] (a time), from [fromId], each [timeFrame] seconds apart. */
    suspend fun getHistoryPoints(assetId: String, toId: Long, fromId: Long, timeFrame: Int): CommonResult<List<CommonChartEntryPoint>>

    /** The asset's candles by id, from [fromId] to [toId], each [timeFrame] seconds long. */
    suspend fun getHistoryCandles(assetId: String, toId: Long, fromId: Long, timeFrame: Int): CommonResult<List<CommonChartEntriesHistoryPoint>>
}
