package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.Flow

/**
 * Live values of the request's asset, each emission the latest [historySize] points.
 */
interface SubscribeToValueUpdatesUseCase {
    suspend fun subscribeWithHistory(request: CalculationRequest, historySize: Int): Flow<List<CommonChartEntryPoint>>

    /** The same over candles, with each candle's closed value. */
    suspend fun subscribeCandlesWithClosedValueHistory(request: CalculationRequest, historySize: Int): Flow<List<CommonChartEntryPoint>>
}
