package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class RobotStrategiesViewModelBase(
    private val reporter: ReporterApi,
    private val callbacks: RobotStrategiesCallbacks,
    private val robotBottomSheetDialogsDataFactory: RobotBottomSheetDialogsDataFactory,
    private val instructionListSaveUseCase: InstructionListSaveUseCase,
    private val strategiesProvider: StrategiesProvider,
    private val strategySelectionUseCase: StrategySelectionUseCase,
    private val ffLocalExperiment: FeatureFlagsLocalExperiment
) : BaseViewModel() {

    private val events = MutableSharedFlow<RobotStrategyEvents>(extraBufferCapacity = 1)

    /** What the part shows besides itself (the strategy sheet). */
    val strategyEvents = events.asSharedFlow()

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

    /** The strategy's tap: the sheet of the strategies to pick from. */
    fun onChangeStrategyClick() {
        viewModelScope.launch {
            events.emit(RobotStrategyEvents.ShowDialog(robotBottomSheetDialogsDataFactory.strategyDialog(strategiesProvider.strategies.first())))
        }
    }

    /** A row of the sheet picked: its strategy ([tag], the strategy's id) becomes the robot's. */
    fun onDialogItemSelected(tag: Int) {
        viewModelScope.launch {
            strategySelectionUseCase.insert { StrategyMode.entries.first { it.id == tag } }
        }
    }

    /** The help icon: the current strategy's information. */
    fun showInfoDialog() {
        viewModelScope.launch {
            val strategy = currentStrategy.first()
            callbacks.showInfoDialog(strategy.title.toString(), strategy.description.toString())
        }
    }
}
