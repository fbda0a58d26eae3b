package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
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

class RobotInvestmentViewModel(
    private val dialogsProvider: DialogsProvider,
    private val callbacks: RobotCallbacks,

    private val robotTrading: RobotTrading,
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
    private val cachedCandlesProvider: CachedCandlesProvider,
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
    private val oneClickStopRobotUseCase: OneClickStopRobotUseCase,
    experimentProviderApi: ExperimentsProviderApi,
    private val currentIndicatorPosition: CandleEntryCache,
    private val indicatorOutputToEntryMapper: IndicatorOutputToEntryMapper,
    private val currentGraphicIndicatorProvider: GraphicIndicatorProvider,

    private val currentStochChartPositionProvider: CandleSmoothingProvider,
    private val currentMACDPositionProvider: SmoothedCandleProvider,
    private val chartStartTimeProvider: ChartStartTimeProvider,

    featureFlagValueManager: FeatureFlagValueManager
) : BaseViewModel() {


    // Read once at construction, so flag changes after the view model is created are not picked
    // up.
    val isCurrentInvestmentEnabled =
        experimentProviderApi.getFlag(ExperimentFlag.CURRENT_INVESTMENT).isEnabled ||
                experimentProviderApi.getFlag(ExperimentFlag.AI_STRATEGY).isEnabled

    private val chartRefresh = MutableEventFlow<Unit>()
    val betFlow = chartBetProvider.getBets()
    val betStatusFlow = chartBetProvider.getBetStatus()
    val chartEntries = loadChartHistoryUseCase.getHistory()

    // Starts empty so chartInfoFlow has a value before the first load completes.
    private val loadedChart = MutableStateFlow(
        value = ChartInfo(emptyList(), emptyList())
    )

    val chartInfoFlow = loadedChart.asStateFlow()

    private val chartLoading = MutableStateFlow(false)
    private val insuranceBuffer = MutableEventFlow<Boolean>()
    val insurancePassedFlow = insuranceBuffer.asSharedFlow()

    // Only true passes the filter, so distinctUntilChanged lets through just the first true. Later
    // loading states never emit.
    val chartLoadingFlow = chartLoading.filter { it }.distinctUntilChanged()

    val accountModelFlow = investmentAccountModelProviderApi.getAccountModel()

    val progressFlow = investmentProgressDataProviderBaseApi.getProgress()

    val assetFlow = investmentAssetProviderApi.getAssets()
    val directionFlow = directionProviderApi.getDirection()

    val currentIndicatorFlow = currentIndicatorProvider.indicatorFlow

    // Eagerly starts collecting at construction; "" is what readers see until the first indicator
    // arrives.
    val indicatorName = currentIndicatorFlow.map { indicator ->
        indicator.name
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    // Reads as amount 0 until the provider's first emission.
    val amountFlow = investmentAmountProviderApi.getAmount()
        .stateIn(viewModelScope, SharingStarted.Eagerly, InvestmentAmount(0))

    val investmentStateFlow = currentInvestmentStateProvider.getState()
    val activeStateFlow = currentInvestmentStateProvider.getStateFlow()

    val currentProfitFlow = investmentProfitProviderApi.getProfit()
    val minLimitFlow: Flow<TradingProfitLimit> = tradingLimitsProviderApi.getLimitsMin()
    val maxLimitFlow: Flow<TradingProfitLimit> =  tradingLimitsProviderApi.getLimitsMax()
    // Pairs the latest profit with the latest max limit and emits nothing until both have emitted.
    val goalFlow = currentProfitFlow.combine(
        maxLimitFlow,
    ) { profit, goal ->
        profit to goal
    }

    // The selected strategy's own indicator position, falling back to its default one
    val showIndicatorValueFlow = combine(
        strategySelectionUseCase.getSelected(),
        strategiesProvider.getStrategies()
    ) { strategyId, strategies ->
        strategies.find { it.id == strategyId }
    }.map { strategy ->
        strategy?.indicatorPosition ?: strategy?.defaultIndicatorPosition
    }.filterNotNull()

    // appDataFlow is read-only; appData.data itself stays mutable elsewhere.
    val appDataFlow = appData.data.asStateFlow()
    val isFeatureEnabled = featureFlagValueManager.enabledFlow

    override fun onInit() {
        loadChartUseCase.init()
        viewModelScope.launch {
            // Recomputes whenever any of the four sources emits, but only after each has emitted
            // at least once, so the chart stays empty until chartRefresh fires. The indicator and
            // refresh values are ignored; they only act as triggers.
            combine(
                currentIndicatorFlow.distinctUntilChanged(),
                loadChartHistoryUseCase.getHistory(),
                chartRefresh,
                appData.currency,
            ) { _, history, _, currency ->
                if (currency == null || !currency.isBlocked()) {
                    val cachedCandles = cachedCandlesProvider.getCandles().toMutableList()
                    val resolvedEntries = when (history) {
                        is ChartHistoryCandles.Success -> {
                            // Cached candles go before the history entries, and the first cached
                            // candle's time is recorded as the chart start before they are mapped.
                            val mappedCandles = if (cachedCandles.isNotEmpty()) {
                                val startTime = cachedCandles.first().getTimeMillis()
                                chartStartTimeProvider.setStart(startTime)
                                chartStartTimeProvider.map(cachedCandles) + history.entries
                            } else {
                                history.entries
                            }

                            // getX() is truncated by toLong(), so 1500.9 becomes 1500. The y value
                            // is passed both as is and widened to Double.
                            mappedCandles.map { entry ->
                                CommonChartEntryPoint(
                                    "",
                                    entry.getX().toLong(),
                                    entry.getY(),
                                    entry.getY().toDouble(),
                                    -1L
                                )
                            }
                        }

                        else -> emptyList()
                    }
                    // Any non-success history still overwrites the chart, with an empty list.
                    loadedChart.value = indicatorOutputToEntryMapper.map(resolvedEntries)
                }
            }.collect()
        }
    }

    fun showIndicatorsSummary() {
        // The summary variant depends on the experiment flags as read at construction, not at call
        // time.
        val indicatorsDataProvider: BottomSheetData = if (isCurrentInvestmentEnabled) {
            BottomSheetData(
                imageUrl = robotInvestmentImagesProvider.buildImageUrl("summary"),
                title = StringResourceIds.indiciator_summary,
                description = StringResourceIds.indicators_summary_text,
                button = { callbacks.onInvestmentCompleted() },
                showIndicators = true
            )
        } else {
            BottomSheetData(
                imageUrl = robotInvestmentImagesProvider.buildImageUrl("unlock"),
                title = StringResourceIds.unlock_indicator_summary_title,
                description = StringResourceIds.unlock_indicator_summary_text,
                button = { callbacks.onInvestmentCompleted() },
                showIndicators = false
            )
        }
        // The sheet is shown before the placeholder, and the analytics event is sent after both.
        unlockIndicatorsBottomSheetDataProvider.show(indicatorsDataProvider)
        callbacks.showPlaceholder()

        reporter.sendOptionalDefaults(
            eventType = RegistrationEventType.INDICATORS_SUMMARY,
            category = AnalyticsCategory.ACCOUNT,
            location = AnalyticsLocation("Current investment"),
        )

    }

}
