/*
 * Backs the robot investment screen by exposing flows from its many providers as fields the screen
 * collects, several turned into hot state flows with starting values. `onInit` starts
 * `loadChartUseCase` and then collects a combination of the indicator, chart history, a refresh
 * signal and the currency, writing a merged candle history into `loadedChart`. Clicks either
 * launch coroutines in `viewModelScope` or forward to `callbacks`. `showIndicatorsSummary` chooses
 * between two bottom sheet variants by an experiment check made once at construction, then shows a
 * placeholder and reports an analytics event.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.github.mikephil.charting.data.Entry
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Constructor parameters without `val` are read only while the fields below are initialised and
 * are not kept.
 */
class RobotInvestmentViewModel internal constructor(
    private val dialogsProvider: DialogsProvider,
    internal val callbacks: RobotCallbacks,

    internal val robotTrading: RobotTrading,
    private val appData: AppDataRepository,
    private val reporter: ReporterApi,

    private val loadChartUseCase: LoadChartUseCase,

    private val unlockIndicatorsBottomSheetDataProvider: ItemProvider,
    private val robotInvestmentImagesProvider: IndicatorChartSource,
    currentIndicatorProvider: CurrentIndicatorProvider,
    strategiesProvider: StrategiesProvider,

    private val currentChartPositionProvider: ChartPosition<*>,
    private val currentBBPositionProvider: BBPositionProvider,
    private val chartBetProvider: ChartBetProvider,
    private val loadChartHistoryUseCase: ChartHistoryLoader,
    internal val cachedCandlesProvider: CachedCandlesProvider,
    investmentProgressDataProviderBaseApi: InvestmentProgressDataProviderBaseApi,
    currentInvestmentStateProvider: InvestmentStateProviderApi,
    tradingLimitsProviderApi: InvestmentTradingLimitsProviderApi,
    directionProviderApi: DirectionProviderApi,
    investmentAssetProviderApi: InvestmentAssetProviderApi,
    investmentProfitProviderApi: InvestmentProfitProviderApi,
    investmentAmountProviderApi: InvestmentAmountProviderApi,
    investmentAccountModelProviderApi: InvestmentAccountModelProviderApi,
    private val isShowValueUseCase: IsShowUseCase,
    strategySelectionUseCase: StrategySelectionUseCase,
    internal val oneClickStopRobotUseCase: OneClickStopRobotUseCase,
    experimentProviderApi: ExperimentsProviderApi,
    private val currentIndicatorPosition: CandleEntryCache,
    private val indicatorOutputToEntryMapper: IndicatorOutputToEntryMapper,
    private val currentGraphicIndicatorProvider: GraphicIndicatorProvider,

    private val currentStochChartPositionProvider: ChartPositionProvider<*>,
    private val currentMACDPositionProvider: ChartPositionProvider<*>,
    private val chartStartTimeProvider: ChartStartTimeProvider,

    featureFlagValueManager: FeatureFlagValueManager
) : BaseViewModel() {


    // Evaluated once at construction with `enabledNow`, so a later experiment change does not
    // reach `showIndicatorsSummary`.
    val isCurrentInvestmentEnabled =
        experimentProviderApi.enabledNow(FlowType.CURRENT_INVESTMENT).enabled ||
                experimentProviderApi.enabledNow(FlowType.AI_STRATEGY).enabled

    // Has no replay or buffer, so an emit suspends until collectors take it and is lost if none
    // are collecting. Because `combine` in `onInit` waits for one value from each source, the
    // chart is not built until this flow has emitted once.
    internal val chartRefresh = MutableSharedFlow<Unit>()
    // The running bet, read again whenever the drawn bet duration changes (a bet starts or ends).
    val betFlow = chartBetProvider.chartBetDurationFlow().map { chartBetProvider.currentBet() }
    // True while `currentBet()` returns a bet and false when it returns null.
    val betStatusFlow = betFlow.map { it != null }
    val chartEntries = loadChartHistoryUseCase.getHistoryStateFlow()
    val chartHistoryFlow get() = chartEntries

    // Starts with two empty lists until `onInit` writes the first mapped history.
    private val loadedChart = MutableStateFlow(
        value = CandleHistory(emptyList(), emptyList())
    )

    val chartInfoFlow = loadedChart.asStateFlow()

    internal val chartLoading = MutableStateFlow(false)
    // Has no replay, so a subscriber sees only values emitted after it subscribes; others get a
    // read-only view through `insurancePassedFlow`.
    private val insuranceBuffer = MutableSharedFlow<Boolean>()
    val insurancePassedFlow = insuranceBuffer.asSharedFlow()

    // Passes only `true`, and `distinctUntilChanged` then drops every repeat, so each collector
    // sees at most one value. For example, false, true, false, true yields a single true.
    val chartLoadingFlow = chartLoading.filter { it }.distinctUntilChanged()

    val accountModelFlow = investmentAccountModelProviderApi.getAccountModel()

    val progressFlow = investmentProgressDataProviderBaseApi.getProgress()

    val assetFlow = investmentAssetProviderApi.getAssets()
    val directionFlow = directionProviderApi.getDirection()

    val currentIndicatorFlow = currentIndicatorProvider.indicatorFlow

    // `Eagerly` starts collecting at construction and keeps collecting until `viewModelScope` is
    // cancelled; the value is "" until the first indicator arrives.
    val indicatorName = currentIndicatorFlow.map { indicator ->
        indicator.name
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    // Holds `InvestmentAmount(0)` until the provider emits.
    val amountFlow = investmentAmountProviderApi.getAmount()
        .stateIn(viewModelScope, SharingStarted.Eagerly, InvestmentAmount(0))

    val investmentStateFlow = currentInvestmentStateProvider.getState()
    val activeStateFlow = currentInvestmentStateProvider.getStateFlow()

    val currentProfitFlow = investmentProfitProviderApi.getProfit()
    val minLimitFlow: Flow<TradingProfitLimit> = tradingLimitsProviderApi.tradingLossLimit
    val maxLimitFlow: Flow<TradingProfitLimit> =  tradingLimitsProviderApi.tradingProfitLimit
    // The profit limit's amount, the goal the chart shows; no amount until the limit is read.
    val profitGoalFlow = maxLimitFlow.map { it.currencyNumber }.stateIn(viewModelScope, SharingStarted.Eagerly, CurrencyNumber())
    // Emits only after both profit and limit have emitted once, then again on each change of
    // either.
    val goalFlow = currentProfitFlow.combine(
        maxLimitFlow,
    ) { profit, goal ->
        profit to goal
    }
    // The run's profit against the profit limit (the parameters part's progress); no share while no limit is set.
    val currentToGoalFlow = goalFlow.map { (profit, goal) ->
        val target = goal.currencyNumber.amount.toDouble()
        // Profit is a truncated percentage clamped to 0..100. For example, profit 30 with a goal
        // of 120 gives 25, profit 150 gives 125 which is clamped to 100, a loss is clamped to 0,
        // and a goal of 0 or less gives 0.
        ProfitToGoal(if (target > 0) (profit / target * 100).toInt().coerceIn(0, 100) else 0, MoneyValuesFormatter.formatTradingAmount(profit))
    }
    // Whether amounts are shown (the full app, not its stub): the parameters part's profit and progress.
    val showValueFlow = isShowValueUseCase.observeIsShow()

    // The selected strategy's own indicator position, falling back to its default one
    val showIndicatorValueFlow = combine(
        strategySelectionUseCase.getStrategyFlow(),
        strategiesProvider.strategies
    ) { strategyId, strategies ->
        strategies.find { it.strategy == strategyId }
    }.map { strategy ->
        strategy?.indicatorPosition ?: strategy?.defaultIndicatorPosition
    }.filterNotNull()

    // A read-only view of `userState`, so callers cannot write through it.
    val appDataFlow = appData.userState.asStateFlow()
    val isFeatureEnabled = featureFlagValueManager.enabledFlow
    val strategyFlow = strategySelectionUseCase.getStrategyFlow()

    // Whether the AI part's "show more" is open; the part toggles it (no first-commit view reads it).
    private val expanded = MutableStateFlow(false)
    // Reads the current value without observing it.
    val isExpanded get() = expanded.value
    fun setExpanded(value: Boolean) {
        expanded.value = value
    }

    // A snapshot of `isRunning` at the time of the call, not a stream.
    fun hasRunningRobot() = robotTrading.isRunning.value

    // The chart's refresh signal: the chart recomputes from its history (see onInit).
    suspend fun initMainChart() = MainChartInitSuspend(this)()

    // The launched job is cancelled when `viewModelScope` ends.
    fun refreshChart() {
        viewModelScope.launch { initMainChart() }
    }

    // The card's indicators summary button shows the summary sheet.
    fun onButtonActivateClick() = showIndicatorsSummary()

    // The card's "show on chart" goes to the robot screen's callbacks; its stop stops at once when
    // the robot stops with one click, else asks the callbacks.
    fun onShowOnTradingChartClicked() = callbacks.showChart()

    // The parameters part's AI banner opens the AI's asset parameters.
    fun onAiBannerClick() = callbacks.showAssetParameters()

    // Runs the stop handling in `viewModelScope`, so a click does not block the caller.
    fun onStopRobotTradingButtonClicked() {
        viewModelScope.launch { StopClickCoroutine(this@RobotInvestmentViewModel)() }
    }

    // `loadChartUseCase.init()` runs before the collection starts. The combine then recomputes on
    // any emission from its four sources once each has emitted. While the currency is empty
    // nothing is written, so `loadedChart` keeps its last value.
    override fun onInit() {
        loadChartUseCase.init()
        viewModelScope.launch {
            combine(
                currentIndicatorFlow.distinctUntilChanged(),
                loadChartHistoryUseCase.getHistoryStateFlow(),
                chartRefresh,
                appData.currencyFlow,
            ) { _, history, _, currency ->
                if (currency.isNotEmpty()) {
                    // Copies the cache so this pass works on a fixed list.
                    val cachedCandles = cachedCandlesProvider.cache.toMutableList()
                    val resolvedEntries = when (history) {
                        is EntriesResult.Success -> {
                            // When cached candles exist, the first candle's time becomes the
                            // chart's start offset. The cached candles are converted to chart
                            // entries, and the history is appended after them.
                            val mappedCandles = if (cachedCandles.isNotEmpty()) {
                                val startTime = cachedCandles.first().timeMillis
                                chartStartTimeProvider.setOffset(startTime)
                                chartStartTimeProvider.toChartEntries(ArrayList(cachedCandles.map { Entry(it.timeMillis.toFloat(), it.value) })) + history.result
                            } else {
                                history.result
                            }

                            // Each entry becomes a point whose time is `x` truncated to a `Long`
                            // and whose value `y` is passed both as a float and as a double.
                            mappedCandles.map { entry ->
                                CommonChartEntryPoint(
                                    "",
                                    entry.x.toLong(),
                                    entry.y,
                                    entry.y.toDouble(),
                                    -1L
                                )
                            }
                        }

                        else -> emptyList()
                    }
                    // Any non-success history maps an empty list here, so the chart is replaced by
                    // the mapper's result for no entries.
                    loadedChart.value = indicatorOutputToEntryMapper.historyEntries(resolvedEntries)
                }
            }.collect()
        }
    }

    fun showIndicatorsSummary() {
        // Both variants share the same button action and differ in image key, texts and the
        // `showIndicatorsSummary` flag.
        val indicatorsDataProvider: UnlockIndicatorsSheetData = if (isCurrentInvestmentEnabled) {
            UnlockIndicatorsSheetData(
                imageUrl = IndicatorChartSource.buildImageUrl("summary"),
                titleResId = StringResourceIds.indiciator_summary,
                descriptionResId = StringResourceIds.indicators_summary_text,
                button = { callbacks.onInvestmentCompleted() },
                showIndicatorsSummary = true
            )
        } else {
            UnlockIndicatorsSheetData(
                imageUrl = IndicatorChartSource.buildImageUrl("unlock"),
                titleResId = StringResourceIds.unlock_indicator_summary_title,
                descriptionResId = StringResourceIds.unlock_indicator_summary_text,
                button = { callbacks.onInvestmentCompleted() },
                showIndicatorsSummary = false
            )
        }
        // The order is: show the sheet, then the placeholder, then send the event.
        unlockIndicatorsBottomSheetDataProvider.show(indicatorsDataProvider)
        callbacks.showPlaceholder()

        // This event and its data are the same whichever variant was chosen.
        reporter.sendOptionalDefaults(AnalyticsEvent.INDICATORS_SUMMARY, EventData("Current investment"))

    }

}
