package unnamed

import kotlinx.coroutines.flow.SharedFlow

/**
 * Chooses the chart's indicator for the user (SelectIndicatorUseCaseBase): what became of each
 * choice (kept, selected, or held back) goes out on stateFlow.
 */
interface SelectIndicatorUseCase {
    val stateFlow: SharedFlow<IndicatorState2>

    suspend fun selectIndicator(indicator: IndicatorDescriptor, flagged: Boolean)
}
