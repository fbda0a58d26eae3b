/*
 * Backs a stub trading game screen. It exposes the interactor's price, game-state and loading
 * flows and loads fake candle history as chart entries. From onInit onward, it forwards each game
 * result to the results provider and then notifies the callbacks.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.launch

class StubGameViewModelBase(
    private val requestFakeCandlesHistoryUseCase: FakeChartPointsProvider,
    private val stubCurrentChartPositionProvider: DelegatingChartPosition,
    val stubGameInteractor: StubGameInteractor,
    private val stubGameCallbacks: StubGameCallbacks,
    private val stubResultsProvider: StubResultsProvider,
) : BaseViewModel() {
    val initialBalance = StubGameInteractor.startingBalance
    val currentPriceFlow = stubGameInteractor.currentPriceFlow()
    val gameStateFlow = stubGameInteractor.gameStateFlow()
    val isLoadingState = stubGameInteractor.isLoadingFlow()

    /**
     * The request uses an empty asset, period 300 and range 0 to 1. A non-OK result becomes null,
     * and the !! then throws. X values are negative millisecond offsets that end just before zero:
     * for three points, the keys are -3000, -2000 and -1000.
     */
    suspend fun loadChartEntries(): List<Entry> {
        return requestFakeCandlesHistoryUseCase.getHistoryCandles(
            asset = "",
            period = 300,
            from = 0,
            to = 1,
        ).okValueOrNull()?.let { chartPoints ->
            val maxStamp = chartPoints.size.toFloat()
            chartPoints.mapIndexed { index, point ->
                val keyStamp = (index - maxStamp) * 1000L
                Entry(
                    keyStamp,
                    point.closeValue
                )
            }
        }!!
    }

    override fun onInit() {
        viewModelScope.launch {
            stubGameInteractor.resultsFlow()
                .collect {
                    // Each collected result is published from its own newly launched coroutine in
                    // viewModelScope rather than inline inside collect.
                    viewModelScope.launch {
                        publishStubResults(stubResult = it)
                    }
                }
        }
    }

    /** The game is over: its result goes to the results screen, then the callbacks move on. */
    private fun publishStubResults(stubResult: StubResultData) {
        stubResultsProvider.publish(stubResult)
        stubGameCallbacks.onGameFinished()
    }
}
