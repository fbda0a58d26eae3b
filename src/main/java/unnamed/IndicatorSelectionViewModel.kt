/*
 * Backs indicator selection by exposing the saved full indicator list and a state flow, logging
 * taps and forwarding navigation to the callbacks. Selecting an indicator stores its id before
 * settings open. Details and AI activation first select the descriptor in the details provider and
 * then open details. onInit collects the select-indicator use case into an
 * IndicatorSelectionCollector for as long as viewModelScope lives.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class IndicatorSelectionViewModel(
    override val callbacks: IndicatorsCallbacks,
    indicatorListSaver: IndicatorListSaver,
    indicatorUseCase: IndicatorUseCase,
    val indicatorDetailsSelectionProvider: IndicatorDetailsSelectionProvider,
    val reporter: ReporterApi,
    val tradingAnalyticsEventsLocalExperiment: TradingAnalyticsEventsLocalExperiment,
    tradingAssetsProvider: TradingAssetsProvider,
    val selectIndicatorUseCaseApi: SelectIndicatorUseCaseApi,
    val indicatorManualConfigProvider: IndicatorManualConfigProvider
) : BaseIndicatorsViewModel(callbacks, tradingAssetsProvider, indicatorUseCase), IndicatorsViewModelBase {
    /**
     * Starts at 0, and stateFlow is its read-only view for observers.
     */
    val uiState = MutableStateFlow(0)
    val stateFlow = uiState.asStateFlow()
    val indicatorList: Flow<List<IndicatorItem>> = indicatorListSaver.fullList
    override val experiment get() = tradingAnalyticsEventsLocalExperiment
    override val analytics get() = reporter
    override val selectIndicatorUseCase get() = selectIndicatorUseCaseApi

    override fun closeSelection() = callbacks.closeSelection()

    fun onIndicatorSelected(item: IndicatorDescriptor) {
        // Logs the settings-button click with the literal string "null" as its value.
        reporter.logKeyValue(RegistrationEventType.INDICATOR_SETTINGS_BUTTON_CLICK.eventName(), "null", false)
        // Set before openSettings, so it already holds the indicator's id when settings are opened.
        indicatorManualConfigProvider.paramsState.value = item.id
        callbacks.openSettings()
    }

    /** The AI indicator's activation: while it is locked, its details (as a locked indicator's selection opens them). */
    fun onAIActivateClick(item: IndicatorDescriptor) = onShowDetailsClick(item)

    override fun onShowDetailsClick(item: IndicatorDescriptor) {
        // openDetails runs in the same coroutine only after select returns, so the details screen
        // already sees the chosen indicator.
        viewModelScope.launch {
            indicatorDetailsSelectionProvider.select(item)
            callbacks.openDetails()
        }
    }

    override fun onInit() {
        viewModelScope.launch {
            selectIndicatorUseCaseApi
                .observe()
                .collect(IndicatorSelectionCollector(this@IndicatorSelectionViewModel))
        }
    }
}
