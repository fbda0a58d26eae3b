package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Loads an asset's chart history and subscribes to its live points.
 */
interface ChartHistoryLoader {
    /** Back to Loading, before another asset is loaded. */
    fun resetState()

    fun getHistoryStateFlow(): StateFlow<EntriesResult>

    /** Subscribes to [assetId]'s live points, loads its history, and gives the live points. */
    suspend fun subscribeToUpdatesAndLoadChartHistory(assetId: String): Flow<CommonChartEntryPoint>
}
