/*
 * Turns a selected indicator id into that indicator and its live params. paramsState holds the id,
 * selectedIndicatorFlow drops ids with no match in the injected set, and configFlow switches to
 * the newest match's non-null params. resetParams and saveParams suspend until a matching id is
 * set.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull

class IndicatorManualConfigProvider(val indicators: Set<@JvmSuppressWildcards IndicatorUseCase2>) {
    val paramsState = MutableStateFlow<String?>(null)
    val selectedIndicatorFlow: Flow<IndicatorUseCase2> = paramsState
            .mapNotNull { indicators.find { indicatorUseCase2 -> indicatorUseCase2.config.id == it } }
    val configFlow = selectedIndicatorFlow
            .flatMapLatest { it.paramsFlow }
            .filterNotNull()

    suspend fun resetParams() {
        val indicator = selectedIndicatorFlow.first()
        val indicatorId = indicator.config.id
        indicator.paramsStorage.reset(indicatorId)
    }

    suspend fun saveParams(params: IndicatorParam) {
        val indicator = selectedIndicatorFlow.first()
        val indicatorId = indicator.config.id
        indicator.paramsStorage.save(indicatorId, indicator.gson.toJson(params))
    }
}
