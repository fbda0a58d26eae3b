package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint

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
}
