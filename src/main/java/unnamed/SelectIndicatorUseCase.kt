package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Chooses the chart's indicator for the user (SelectIndicatorUseCaseBase): what became of each
 * choice (kept, selected, or held back) goes out on stateFlow.
 */
interface SelectIndicatorUseCase {
    val stateFlow: SharedFlow<IndicatorState2>

    /** What became of each choice, as the indicator selection's view model collects it. */
    fun observe(): Flow<IndicatorState2> = stateFlow

    suspend fun selectIndicator(indicator: IndicatorDescriptor, flagged: Boolean)

    /** The choice as the set-robot-params dialog makes it. */
    suspend fun execute(indicator: IndicatorDescriptor, switchOff: Boolean) = selectIndicator(indicator, switchOff)
}
