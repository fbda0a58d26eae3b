/*
 * Wraps a flow of nullable params so that every collection passes through ParamsFlowCollector,
 * which hands the collector non-null values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IndicatorParamsFlow(
    private val upstream: Flow<IndicatorParam?>,
    private val paramsProvider: IndicatorUseCase2,
) : Flow<IndicatorParam> {
    override suspend fun collect(collector: FlowCollector<IndicatorParam>) {
        upstream.collect(
            ParamsFlowCollector(collector, paramsProvider)
        )
    }
}
