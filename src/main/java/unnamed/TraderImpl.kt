package unnamed

import com.api.core.ActivityStateProvider
import com.api.core.backend.repositories.trading.models.common.BetErrorResponse
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class TraderImpl(
  private val appDataUpdatersStarter: AppDataUpdatersStarter,
  private val assetsUpdater: AssetsUpdater,
  tradingAssetsProvider: TradingAssetsProvider,
  timeSelectionsProvider: TimeSelectionsProvider,
  appData: AppDataRepositoryApi,
  makeABetRequestBuilder: MakeABetRequestBuilder,
  webSocketServiceProvider: WebSocketServiceProvider,
  activityStateProvider: ActivityStateProvider,
  reporter: ReporterApi,
  nextBetStateManager: NextBetStateManager,
  currentIndicatorProvider: CurrentIndicatorProvider,
  accountModeSelectionUseCase: AccountModeSelectionUseCase,
  currencySignProvider: CurrencySignProvider,
  unsentBetIdsUseCase: UnsentBetIdsUseCase,
  addRobotBetIdUseCase: AddRobotBetIdUseCase,
  tradingRepository: TradingRepositoryApi,
  assetsRepositoryApi: AssetsRepositoryApi,
  oneSignalTagsForPushesUseCaseApi: OneSignalTagsForPushesUseCaseApi,
  currentStrategyProvider: CurrentStrategyProvider,
  tradingDefaultsProvider: TradingDefaultsProvider,
  eventsFlowsProvider: EventsFlowsProvider,
  convertCurrencyUseCase: ConvertCurrencyUseCase,
  oldIndicatorExperiment: OldIndicatorExperiment,
) : Trader<TradingParams>(
  tradingAssetsProvider,
  timeSelectionsProvider,
  appData,
  makeABetRequestBuilder,
  webSocketServiceProvider,
  activityStateProvider,
  reporter,
  nextBetStateManager,
  currentIndicatorProvider,
  accountModeSelectionUseCase,
  currencySignProvider,
  unsentBetIdsUseCase,
  addRobotBetIdUseCase,
  convertCurrencyUseCase,
  tradingRepository,
  oneSignalTagsForPushesUseCaseApi,
  currentStrategyProvider,
  tradingDefaultsProvider,
  eventsFlowsProvider,
  oldIndicatorExperiment
) {

  // The cast runs at construction and throws ClassCastException unless the repository is an
  // AssetsRepository.
  private val assetsRepository = assetsRepositoryApi as AssetsRepository

  var lastBetTimeMillis: Long = 0

  // Clears first so the single fetch refills an empty repository.
  override suspend fun resetAssets() {
    assetsRepository.reset()
    appDataUpdatersStarter.fetchOnce(assetsUpdater)
  }

  // isDemo is true for every mode except REAL. last() collects selectedAssets to completion and
  // throws NoSuchElementException if it emits nothing.
  override suspend fun createTradingParams(
    percent: Int, params: TimerHandle.TradingRequestParams
  ) = TradingParams(
    accountIdInt = accountId().toLong(),
    newPoint = params,
    trend = percent,
    dateMillis = getServerTimeMillis(),
    timePeriod = awaitTimeSelection().duration.inWholeMinutes.toInt(),
    asset = selectedAssets.last(),
    isDemo = accountMode != AccountMode.REAL
  )

  // Bets are not held back for a trade window here.
  override suspend fun waitForTradeWindow(
    event: BetEvent
  ) = Unit

  // The rate strategy is computed first for the current asset and duration. Its result becomes the
  // point the trading params are built on.
  override suspend fun createStartingTradingParams(
    percent: Int
  ): TradingParams = currentRateStrategy(
    CalculationRequest(
      asset = selectedAssets.last(), betDuration = awaitTimeSelection().duration,
      isBinaryAsset = awaitTimeSelection().approximate()
    )
  ).let { params ->
    createTradingParams(
      percent = percent,
      params = params
    )
  }

  override suspend fun refreshState() = Unit

  override fun handleBetErrorResponse(
    betErrorResponse: BetErrorResponse
  ) = Unit

  // Before any opened bet the offset is 0, giving plain device time. With a bet starting at 1000 s
  // opened at device time 5,000,000 ms, the offset is 4,000,000, so 2 s later this returns
  // 1,002,000.
  override suspend fun getServerTimeMillis(): Long = System.currentTimeMillis() - lastBetTimeMillis

  override suspend fun handleOpenedBet(response: BetOpenedResponse) {
    // Server time is tracked as the offset from the opened bet's start
    lastBetTimeMillis = System.currentTimeMillis() - response.startTimeSeconds * 1000
    // The offset is set before the base handler runs, so any server time it reads already uses it.
    super.handleOpenedBet(response)
  }

  // Only the notification flow of the events is forwarded.
  override fun wrapEventFlow(events: FgEventFlow) = flow {
    emitAll(events.notificationFlow)
  }
}
