/*
 * Exposes the selected strategy item from the selection provider as strategyState. processStrategy
 * is a suspend step that reads the final selection and reports an analytics event only for the
 * aggressive mode. The callbacks are handed to the CallbackComponent base.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

class StrategyInstructionViewModel(
    private val callbacks: StrategyInstructionCallbacks,
    strategyInstructionSelectionProvider: StrategyInstructionSelectionProvider,
    private val reporter: ReporterApi,
    private val tradingAnalyticsEventsLocalExperiment: TradingAnalyticsEventsLocalExperiment,
    private val strategySelectionUseCase: StrategySelectionUseCase
) : CallbackComponent<StrategyInstructionCallbacks>(callbacks) {

    private val selectedStrategy: Flow<ListItemModel> = strategyInstructionSelectionProvider.selectionFlow()

    /**
     * This is the same flow object as selectedStrategy, so collectors see every selection
     * emission.
     */
    val strategyState: Flow<ListItemModel> = selectedStrategy

    private suspend fun processStrategy() {
        // last() suspends until the selection flow completes and then uses its final item; a flow
        // that emits nothing makes it throw NoSuchElementException.
        when (selectedStrategy.last().strategy) {
            StrategyMode.ANALYST -> {
            }
            StrategyMode.DRIFTWOOD -> {
            }
            StrategyMode.OBSERVER -> {
            }
            // Only AGGRESSIVE reports: ACTIVATION_ACCOUNT_SHOW with mode "Aggressive". The other
            // four modes do nothing.
            StrategyMode.AGGRESSIVE -> {
                reporter.report(
                    RegistrationEventType.ACTIVATION_ACCOUNT_SHOW,
                    ModeProperty("Aggressive")
                )
            }

            StrategyMode.OPTIMAL -> {}
        }
    }
}
