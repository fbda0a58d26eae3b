/*
 * Forwards each upstream value, replacing null with getDefaultParams(), which is called anew for
 * every null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ParamsFlowCollector(
    private val collector: FlowCollector<IndicatorParam>,
    private val paramsProvider: IndicatorUseCase2,
) : FlowCollector<IndicatorParam?> {
    override suspend fun emit(value: IndicatorParam?) {
        val params = value ?: paramsProvider.getDefaultParams()
        collector.emit(params)
    }
}
