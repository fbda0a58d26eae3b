package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class RobotStrategiesViewModelBase(
    private val reporter: ReporterApi,
    private val callbacks: RobotStrategiesCallbacks,
    private val robotBottomSheetDialogsDataFactory: RobotBottomSheetDialogsDataFactory,
    private val instructionListSaveUseCase: InstructionListSaveUseCase,
    strategiesProvider: StrategiesProvider,
    private val strategySelectionUseCase: StrategySelectionUseCase,
    private val ffLocalExperiment: FeatureFlagsLocalExperiment
) : BaseViewModel() {

    private val strategyEvents = MutableSharedFlow<Unit>().asSharedFlow()

    /**
     * Recomputed whenever either the selection or the strategy list emits; equal consecutive
     * results are dropped.
     */
    val currentStrategy = strategySelectionUseCase.strategyFlow
        .combine(strategiesProvider.strategies) { currentStrategy, strategies ->
            val strategy = strategies.firstOrNull { it.strategy == currentStrategy }
            // Returning null skips this emission until the updated selection arrives.
            when {
                // Reset is checked first; when both flags are on and the strategy is selected,
                // reset wins and delete is skipped.
                ffLocalExperiment.isResetToOptimalEnabled() && strategy != null && strategy.isSelected -> {
                    strategySelectionUseCase.insert { StrategyMode.OPTIMAL }
                    null
                }
                // A selection with no matching strategy also triggers the clear.
                ffLocalExperiment.isClearSelectionEnabled() && (strategy == null || strategy.isSelected) -> {
                    strategySelectionUseCase.delete()
                    null
                }
                else -> strategy
            }
        }
        .filterNotNull()
        .distinctUntilChanged()
}
