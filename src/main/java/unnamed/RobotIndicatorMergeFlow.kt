/*
 * Emits each upstream indicator parameter paired with the selected indicator, read via first() per
 * item. Each emission waits until that lookup returns.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class RobotIndicatorMergeFlow(
    private val upstream: Flow<IndicatorParam>,
    private val indicatorParams: IndicatorUseCase,
) : Flow<Pair<IndicatorParam, String>> {

    override suspend fun collect(collector: FlowCollector<Pair<IndicatorParam, String>>) {
        upstream.collect {
            collector.emit(it to indicatorParams.selectedIndicatorFlow().first())
        }
    }
}
