/*
 * Copies each emitted chart entry point into the use case's chart-position and candle-id
 * providers, so they hold the most recently collected point.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] for [CommonChartEntryPoint]
 *
 * @param useCase [LoadChartUseCaseBase] instance
 */
internal class ChartEntryPointCollector(private val useCase: LoadChartUseCaseBase) :
    FlowCollector<CommonChartEntryPoint> {
    override suspend fun emit(value: CommonChartEntryPoint) {
        with(useCase) {
            // Every emission overwrites all three values, with the timestamp and position set
            // before the candle id.
            currentChartPositionProvider.setTimestamp(value.timeMillis)
            currentChartPositionProvider.setPosition(value.value)
            lastCandleIdProvider.set(value.candleId)
        }
    }
}
