package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ParamsFlowCollector(
    private val collector: FlowCollector<IndicatorParam<Any>>,
    private val paramsProvider: IndicatorUseCase2,
) : FlowCollector<IndicatorParam<Any>?> {
    override suspend fun emit(value: IndicatorParam<Any>?) {
        // Null values become the provider's default params, so downstream never receives null.
        val params = value ?: paramsProvider.getDefaultParams()
        collector.emit(params)
    }
}
