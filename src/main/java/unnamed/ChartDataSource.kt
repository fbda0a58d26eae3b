package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.Flow

/**
 * An asset's live points, under the history windows of SubscribeToValueUpdatesUseCase; the chart's
 * history loader, the onboarding's fake chart and the direction calculators take it. The Kotlin
 * form of ChartDataSource.java, whose continuation-passing getChartEntryPoints Kotlin callers
 * can't suspend on.
 */
interface ChartDataSource : SubscribeToValueUpdatesUseCase {
    /** The asset's points as they come. */
    suspend fun subscribe(assetId: String): Flow<CommonChartEntryPoint>
}
