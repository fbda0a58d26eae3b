/*
 * Merges robot loading and readiness, trading progress, chart history, chart positions and
 * indicator flags into one InvestmentProgressState, exposed as a read-only StateFlow. A coroutine
 * launched in mAppScope at construction combines the six flows and classifies each set of values.
 * A running fold then turns a Ready that directly follows Loading into a freshly loaded Ready, and
 * the result is written to the mutable flow that getState() exposes.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch
import unnamed.InvestmentProgressState.Empty
import unnamed.InvestmentProgressState.Loading
import unnamed.InvestmentProgressState.Partial
import unnamed.InvestmentProgressState.Ready

class InvestmentStateProviderBase(
    robotTrading: RobotTrading,
    investmentProgressDataProviderBaseApi: InvestmentProgressDataProviderBaseApi,
    loadChartHistoryUseCase: AdaLoadChartHistoryUseCase,
    private val indicatorStateProvider: IndicatorStateProvider,
    private val chartPositionProviderBase: ChartPositionProviderBaseApi<*>
) : InvestmentStateSource {

    /**
     * Holds Loading(false) until the fold emits.
     */
    private val mMutableState = MutableStateFlow<InvestmentProgressState>(Loading(false))
    private val mState = mMutableState.asStateFlow()

    private val indicatorState: IndicatorStateProvider = indicatorStateProvider

    init {
        mAppScope.launch {
            combine(
                robotTrading.isLoaded,
                robotTrading.isReady,
                investmentProgressDataProviderBaseApi.tradingProgress(),
                loadChartHistoryUseCase.history(),
                chartPositionProviderBase.positions(),
                indicatorStateProvider.indicatorFlow()
            ) { values ->
                val isRobotLoaded = values[0] as Boolean
                val isRobotReady = values[1] as Boolean
                // Values are read by position, so this order must match the combine arguments;
                // reordering them throws a ClassCastException.
                val tradingProgress = values[2] as TradingProgress
                val history = values[3] as CandlesHistory
                // The chart positions value is read as a Boolean loaded flag.
                val isChartLoaded = values[4] as Boolean
                val isIndicatorLoaded = values[5] as Boolean
                // Something is still loading: chart history, chart positions or indicators
                val isPartial = !(history != CandlesHistory.Loading && isChartLoaded && isIndicatorLoaded)
                when {
                    !isRobotLoaded -> Loading(isPartial)
                    // A ready robot or finished progress wins over history, e.g. loaded, not
                    // ready, progress done gives Ready(false, isPartial).
                    isRobotReady || tradingProgress.isDone -> Ready(false, isPartial)
                    else -> {
                        // While history is still loading the robot has nothing to show, so Empty;
                        // otherwise Partial.
                        if (history == CandlesHistory.Loading) {
                            Empty(isPartial)
                        } else {
                            Partial(isPartial)
                        }
                    }
                }
            }
                // A Ready state that directly follows Loading is marked as freshly loaded
                .runningFold<InvestmentProgressState, InvestmentProgressState>(Loading(false)) { previous, combine ->
                    if (previous is Loading && combine is Ready) {
                        Ready(true, combine.isPartial)
                    } else {
                        combine
                    }
                }
                .collect {
                    // runningFold first emits its seed Loading(false), so collectors see Loading
                    // before any combined value.
                    mMutableState.value = it
                }
        }
    }

    override fun getState() = mState

    override fun getIndicatorState() = indicatorState
}
