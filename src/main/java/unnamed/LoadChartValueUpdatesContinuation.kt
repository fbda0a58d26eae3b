/*
 * Collects the flow into the use case's chart providers, suspending until it completes.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.Flow

internal suspend fun LoadChartUseCaseBase.collectChartEntryPoints(flow: Flow<CommonChartEntryPoint>) {
    flow.collect(ChartEntryPointCollector(this))
}
