/*
 * Adapts the shared Trader flow to TradingParams bets. It builds bet params from the current
 * account, asset, time selection and account mode, and takes the direction from the indicator when
 * none is given. The time put into params comes from getCurrentTime, which applies an offset
 * recorded in onBetOpened, so it reflects the bet start only after a bet has opened. Reloading
 * assets clears the repository and then runs the assets updater once. Several hooks do nothing
 * here, and user updates relay the given flow.
 */
package unnamed

import com.api.core.ActivityStateProvider
import com.api.core.backend.repositories.trading.models.common.BetErrorResponse
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.core.backend.repositories.trading.models.common.BetResult
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Only appDataUpdatersStarter, assetsUpdater and assetsRepositoryApi are kept by this class; every
 * other dependency goes straight to Trader.
 */
class TraderImpl(
  private val appDataUpdatersStarter: AppDataUpdatersStarter,
  private val assetsUpdater: AssetsUpdater,
  tradingAssetsProvider: TradingAssetsProvider,
  timeSelectionsProvider: TimeSelectionsProvider,
  appData: AppData,
  makeABetRequestBuilder: MakeABetRequestBuilder<TradingParams>,
  webSocketServiceProvider: WebSocketServiceProvider,
  activityStateProvider: ActivityStateProvider,
  reporter: ReporterApi,
  nextBetStateManager: NextBetStateManager,
  currentIndicatorProvider: CurrentIndicatorProvider,
  accountModeSelectionUseCase: AccountModeSelectionUseCase,
  currencySignProvider: CurrencySignProvider,
  unsentBetIdsUseCase: UnsentBetIdsUseCase,
  addRobotBetIdUseCase: AddRobotBetIdUseCase,
  tradingRepository: TradingRepository,
  assetsRepositoryApi: AssetsRepositoryApi,
  oneSignalTagsForPushesUseCaseApi: OneSignalTagsForPushesUseCase,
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

  // The cast gives requestAssets access to reset on the repository.
  private val assetsRepository = assetsRepositoryApi as AssetsRepository

  // Difference between the device clock and the last opened bet's start, in milliseconds. It is 0
  // until the first bet opens, so getCurrentTime returns device time until then.
  var lastBetTimeMillis: Long = 0

  override suspend fun requestAssets() {
    // Clearing first leaves the repository empty until the one-time fetch below fills it again.
    assetsRepository.reset()
    appDataUpdatersStarter.fetchOnce(assetsUpdater)
  }

  // isDemo is true for every mode except REAL. asset.first() is the asset the trader emitted last.
  override suspend fun createParams(
    amount: Int, direction: BetParams.Direction
  ) = TradingParams(
    accountId = getAccountId(),
    amount = amount,
    direction = direction,
    dateMillis = getCurrentTime(),
    timePeriod = getTimeSelection().duration.inWholeMinutes.toInt(),
    asset = asset.first(),
    isDemo = accountMode != AccountMode.REAL
  )

  // No delay is applied before a bet; onBetParamsChanged and onBetErrorReceived are likewise
  // no-ops.
  override suspend fun waitBeforeBet() = Unit

  // The indicator is asked first for the current asset and duration, with no previous result. Its
  // direction is the one the first params are built with.
  override suspend fun createParams(
    amount: Int
  ): TradingParams = indicator.calculateDirection(
    CalculationRequest(
      asset = asset.first(), betDuration = getTimeSelection().duration, previousBetResult = BetResult.NoResult,
      previousBetDirection = direction.value, isBinaryAsset = getTimeSelection().isBinary,
      needWaitIndicatorSignal = !oldIndicatorExperiment.isEnabled()
    )
  ).let { direction ->
    createParams(
      amount = amount,
      direction = direction
    )
  }

  override suspend fun onBetParamsChanged() = Unit

  override fun onBetErrorReceived(
    response: BetErrorResponse
  ) = Unit

  // Example: a bet opened at startTimeSeconds 9,990 while the device read 10,000,000 ms gives an
  // offset of 10,000. At device time 10,005,000 this returns 9,995,000, which is the bet start
  // plus the 5 seconds elapsed.
  override suspend fun getCurrentTime(): Long = System.currentTimeMillis() - lastBetTimeMillis

  override suspend fun onBetOpened(response: BetOpenedResponse) {
    // Server time is tracked as the offset from the opened bet's start
    lastBetTimeMillis = System.currentTimeMillis() - response.startTimeSeconds * 1000
    // The offset is stored before the base handling runs, so any getCurrentTime call made there
    // already uses it.
    super.onBetOpened(response)
  }

  // Only the events that are not null are forwarded.
  override suspend fun getUserUpdates(events: MutableSharedFlow<*>) = flow<Any> {
    emitAll(events.filterNotNull())
  }
}
