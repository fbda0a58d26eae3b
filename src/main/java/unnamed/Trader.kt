/*
 * Runs an automated betting loop and publishes its state as flows for observers. startTrading
 * cancels any earlier session and launches a coroutine that calls trade repeatedly until isTrading
 * turns false or the job is cancelled. Each trade checks the balance, publishes the parameters and
 * may wait for a few seconds. It then sends the bet through makeBet, which waits, each time with a
 * timeout, first for an opened response and then for a closing one. onBetClosed records the deal,
 * profit and tags; updateParams then asks the indicator for the next direction and the amount
 * strategy for the next amount, clamped to the bet limits. Shared mutable fields such as
 * currentParams, currentBetId, needWaitBalanceUpdate and pairUnavailableRetries carry state
 * between steps, and subclasses supply parameter creation, asset loading and error hooks.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.api.core.ActivityStateProvider
import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import com.api.core.backend.domain.models.requestModels.CommonAddDealRequest
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.flow.filterIsInstance
import com.api.core.backend.repositories.assets.models.AssetTime
import com.api.core.backend.repositories.trading.models.common.BetClosedByUserResponse
import com.api.core.backend.repositories.trading.models.common.BetClosedResponse
import com.api.core.backend.repositories.trading.models.common.BetErrorResponse
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.core.backend.repositories.trading.models.common.BetResult
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import com.api.core.backend.repositories.trading.models.common.CommonCantGetResponseError
import com.api.core.backend.repositories.trading.models.common.InsufficientFundsResponse
import com.api.core.backend.repositories.trading.models.common.LimitOpenTradesResponse
import com.api.core.backend.repositories.trading.models.common.LowLiquidityError
import com.api.core.backend.repositories.trading.models.common.PairUnavailableError
import com.api.core.backend.repositories.trading.models.common.VerificationErrorResponse
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.api.feature.analytics.reporters.ReporterApi
import com.base.core.backend.modelsOurSideRequest.events.EventBetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Base class for a trading session over bet parameters of type T. Subclasses build T through the
 * two createParams overloads, and makeABetRequestBuilder turns T into the request that is sent.
 * currentIndicatorProvider is a plain constructor parameter, not a property.
 */
abstract class Trader<T : BetParams>(
    val tradingAssetsProvider: TradingAssetsProvider,
    val timeSelectionsProvider: TimeSelectionsProvider,
    val appData: AppData,
    val makeABetRequestBuilder: MakeABetRequestBuilder<T>,
    val webSocketServiceProvider: WebSocketServiceProvider,
    val activityStateProvider: ActivityStateProvider,
    val reporter: ReporterApi,
    val nextBetStateManager: NextBetStateManager,
    currentIndicatorProvider: CurrentIndicatorProvider,
    val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    val currencySignProvider: CurrencySignProvider,
    val unsentBetIdsUseCase: UnsentBetIdsUseCase,
    val addRobotBetIdUseCase: AddRobotBetIdUseCase,
    val convertCurrencyUseCase: ConvertCurrencyUseCase,
    val tradingRepository: TradingRepository,
    val oneSignalTagsForPushesUseCase: OneSignalTagsForPushesUseCase,
    val currentStrategyProvider: CurrentStrategyProvider,
    val tradingDefaultsProvider: TradingDefaultsProvider,
    val eventsFlowsProvider: EventsFlowsProvider,
    val oldIndicatorExperiment: OldIndicatorExperiment
) {

    /**
     * true while a session runs; the trade loop in startTrading checks it before each bet, and
     * finishTrading sets it to false.
     */
    private val _isTrading = MutableStateFlow(false)
    /**
     * Replay 1, so a subscriber that arrives late still gets the last signal.
     */
    private val _signals = MutableSharedFlow<Unit>(replay = 1)
    val signals = _signals.asSharedFlow()
    val isTrading = _isTrading.asStateFlow()

    /**
     * Mirrors the amount of currentParams; trade copies it here before each bet.
     */
    private val _amount = MutableStateFlow(0)
    val amount = _amount.asStateFlow()

    /**
     * Holds "rsi" until startTrading replaces it with the name of the chosen indicator.
     */
    private val _indicatorName = MutableStateFlow("rsi")
    val indicatorName = _indicatorName.asStateFlow()

    private val _direction = MutableStateFlow(BetParams.Direction.CALL_UP)
    val direction = _direction.asStateFlow()

    /**
     * Running sum of balanceChange over the bets closed in the current session; startTrading
     * resets it to 0.0.
     */
    private val _totalProfit = MutableStateFlow(0.0)
    val totalProfit = _totalProfit.asStateFlow()

    /**
     * Replay 1, so after the first selection asset.first() returns the last emitted asset at once;
     * before any emission it suspends until one arrives.
     */
    private val _asset = MutableSharedFlow<TradingAsset>(replay = 1)
    val asset = _asset.asSharedFlow()

    /**
     * Seconds left on the open bet, counted down by startTimer and set to 0 when the bet closes.
     */
    private val _timer = MutableStateFlow(0)
    val timer = _timer.asStateFlow()

    /**
     * Replay 1, so a new subscriber sees the latest event; startTrading clears the cache so a new
     * session does not replay the last event of the previous one.
     */
    private val _events = MutableSharedFlow<TradingEvent>(replay = 1)
    val events = _events.asSharedFlow()

    /**
     * Deal of the bet now open, built in makeBet on the opened response and updated in place by
     * onBetClosed; nothing here resets it to null.
     */
    private val _currentDeal = MutableStateFlow<Deal?>(null)
    val currentDeal = _currentDeal.asStateFlow()

    /**
     * Last closed deal per asset; a newer deal on the same asset replaces the older entry.
     */
    private val _dealsByAsset = MutableStateFlow<Map<TradingAsset, Deal>>(emptyMap())
    val dealsByAsset = _dealsByAsset.asStateFlow()

    /**
     * Every closed deal in order of closing, kept across sessions because startTrading does not
     * clear it; trade tells sessions apart by tradingId.
     */
    private val closedDeals = MutableStateFlow<List<Deal>>(emptyList())

    /**
     * Id of the first opened bet of the session; each Deal uses it as its trading id.
     */
    private val _firstBetId = MutableStateFlow<Long?>(null)
    val firstBetId = _firstBetId.asStateFlow()

    /** Set after a bet that was not lost, so the next bet waits for the user update. */
    var needWaitBalanceUpdate = false
    /**
     * Consecutive pair-unavailable retries. onPairUnavailable allows retries while it is 3 or
     * less, so four retries in a row are made and the fifth failure is reported. A non-Retry
     * result or a closed bet sets it back to 0.
     */
    var pairUnavailableRetries = 0
    /**
     * Id of the last opened bet; handleResponse checks it against the ids of a close-by-user
     * response.
     */
    var currentBetId = -1L
    var timerJob: Job? = null
    var tradingJob: Job? = null
    var useBestAsset = false
    var stopCondition: StopCondition? = null
    /**
     * Balances captured by startTrading from the current user state; the analytics reports use
     * them as the session start balance and they may be null.
     */
    var demoStartBalance: Double? = 0.0
    var realStartBalance: Double? = 0.0
    var accountMode = AccountMode.DEMO
    var amountStrategy: AmountStrategy = AmountStrategies.DEFAULT
    var indicator: Indicator = Indicators.DEFAULT
    /**
     * Balance read just before each bet; sendDealDoneEvent derives the balance after the bet from
     * it.
     */
    var balanceBeforeBet: Double? = 0.0
    var currentParams: T? = null
    /**
     * Passed as is into each add-deal request.
     */
    var dealSource = 0
    var lastBetTime = 0L
    /**
     * Seconds until the open bet expires, set by startTimer; makeBet uses it to size the wait for
     * the closing response.
     */
    var remainingSeconds = 0

    /**
     * If the current second of the minute is within [WAIT_SECONDS_RANGE],
     * waits until the 31st second before placing the bet.
     */
    open suspend fun waitBeforeBet() {
        // Uses the server time when it is known. For example, a time whose seconds part is 29
        // falls in the range and leads to a delay of (31 - 29) * 1000 = 2000 ms.
        val seconds = getCurrentTime() / 1000 % 60
        if (seconds !in WAIT_SECONDS_RANGE) {
            return
        }
        delay((31 - seconds) * 1000)
    }

    /**
     * Emits a limit event only for the balance and profit condition types and only while the
     * session still runs, then always ends the session. After the loop in startTrading, isTrading
     * is normally already false, so that call only runs finishTrading.
     */
    private suspend fun onStopConditionReached(condition: StopCondition) {
        if (isTrading.value) {
            if (condition is BalanceStopCondition) {
                val limit = condition.getLimit()
                emitEvent(BalanceLimitReached(limit, getUserBalance()))
            } else if (condition is ProfitStopCondition) {
                // Runs before the profit event, while isTrading is still true, because
                // notifyAnalyticsAboutProfit returns early once trading has stopped.
                notifyAnalyticsAboutProfit()
                val limit = condition.getLimit()
                emitEvent(ProfitLimitReached(limit, totalProfit.value))
            }
        }
        finishTrading()
    }

    private suspend fun trade() {
        // A balance below the minimum bet ends the session before any parameters are published or
        // any request is sent.
        if (sendErrorIfNotEnoughMoney()) {
            return
        }
        // Publishes the parameters to the flows before the subclass hook runs, so the hook and the
        // observers see the same values.
        _direction.value = currentParams!!.direction
        _amount.value = currentParams!!.amount
        onBetParamsChanged()
        // A false result returns without ending the session, so the loop runs trade again unless
        // the setup path has already called finishTrading.
        if (!trySetupRate()) {
            return
        }
        waitBeforeBet()
        val request = makeABetRequestBuilder.build(currentParams!!)
        // Marks the next bet as placed automatically before the request goes out.
        nextBetStateManager.setState(NextBetState.AUTO_PLACED)
        val result = makeBet(request, currentParams!!)
        // A Retry waits one second and does not count as a completed bet; any other result, null
        // included, resets the pair retry counter.
        if (result == BetResult.Retry) {
            delay(1000L)
        } else {
            pairUnavailableRetries = 0
            emitEvent(BetCompleted)
        }
        // The stop condition is checked after every bet, including Retry and null results, and
        // before the null check below.
        val condition = stopCondition
        if (condition != null) {
            val profit = totalProfit.value
            // Latest deals first: counts the wins in a row of the current session
            val deals = closedDeals.value.reversed()
            // Example: closed deals A(+5, session a), B1(-3), B2(+4), B3(+6), all B in session b.
            // Reversed and filtered to session b this gives B3, B2, B1, and takeWhile stops at B1,
            // so winsInRow is 2.
            val winsInRow = deals
                .filter { it.tradingId == deals.firstOrNull()?.tradingId }
                .takeWhile { it.resultProfit > 0.0 }
                .size
            // A true check returns before tryUpdateTradingState, so currentParams keep the amount
            // and direction of the bet just made. The limit event is sent while isTrading is still
            // true, and the session ends.
            if (condition.check(StopConditionState(winsInRow, profit))) {
                onStopConditionReached(condition)
                return
            }
        }
        // A null result, from a timeout, an error response or exhausted pair retries, ends the
        // session.
        if (result == null) {
            finishTrading()
            return
        }
        // Otherwise prepares the parameters and asset for the next pass of the loop.
        tryUpdateTradingState(result)
    }

    /**
     * Builds the parameters of the next bet. A Retry keeps the same amount and direction and
     * leaves the indicator and the strategy untouched.
     */
    private suspend fun updateParams(result: BetResult, params: BetParams, indicator: Indicator): T {
        if (result == BetResult.Retry) {
            return createParams(params.amount, params.direction)
        }
        // The asset read here is the one tryUpdateTradingState has just selected again.
        val selected = asset.first()
        val time = getTimeSelection().duration
        val direction = params.direction
        val isBinary = getTimeSelection().isBinary
        val newDirection = indicator.calculateDirection(
            CalculationRequest(
                selected,
                time,
                result,
                direction,
                isBinary,
                // The old indicators answer from the history at once; the others wait for their signal.
                needWaitIndicatorSignal = !oldIndicatorExperiment.isEnabled()
            )
        )
        val strategy = amountStrategy
        // The strategy gets the bet result and the payout percent of the current asset and time
        // selection.
        val nextAmount = strategy.settle(result, getPercentsNumber().toDouble())
        val minAmount = tradingDefaultsProvider.getMinBetLimit(null).toInt()
        val balance = getUserBalance().toInt()
        val maxAmount = tradingDefaultsProvider.getMaxBetLimit(null).toInt()
        // Clamps the amount. With min 1, balance 50, max 5000 and nextAmount 80: min(5000, 80) =
        // 80, min(50, 80) = 50, max(1, 50) = 50. If the balance falls below the minimum, the
        // minimum wins: a balance of 0 gives 1. toInt drops any fraction of the balance.
        val betAmount = max(minAmount, min(balance, min(maxAmount, nextAmount)))
        // Tells the strategy the clamped amount so its state matches what is actually sent.
        amountStrategy.updateCurrentBet(betAmount)
        return createParams(betAmount, newDirection)
    }

    open suspend fun onBetOpened(response: BetOpenedResponse) {
        currentBetId = response.id
        // Only the first opened bet of a session is kept. finishTrading clears it, and it becomes
        // the trading id (session) of each Deal.
        _firstBetId.update { it ?: response.id }
        // Starts the countdown from the expiration time in seconds; this also sets
        // remainingSeconds, which makeBet reads right after.
        startTimer(response.expirationTimeSeconds)
        emitEvent(BetOpened())
        // Records the id as a bet placed by the robot.
        addRobotBetIdUseCase.add(currentBetId)
    }

    /**
     * Returns Retry after waiting for a fresh asset list, or null once the counter is above 3. In
     * that case the error goes through onBetError, and the null makes trade end the session.
     */
    suspend fun onPairUnavailable(error: PairUnavailableError): BetResult? {
        if (pairUnavailableRetries > 3) {
            onBetError(error)
            return null
        }
        // Suspends until a new automatic asset exists; there is no timeout on this wait.
        getAndWaitForNewAssets()
        pairUnavailableRetries++
        return BetResult.Retry
    }

    /**
     * On exhausted retries the error is reported here a second time, after onBetError, and the
     * session ends. Otherwise it re-selects the asset while keeping the parameters, and returns
     * true.
     */
    suspend fun onSetupRatePairUnavailable(result: RateSetupResult.PairUnavailable): Boolean {
        if (onPairUnavailable(result.error) != BetResult.Retry) {
            sendError(result.error)
            finishTrading()
            return false
        }
        return tryUpdateTradingState(BetResult.Retry)
    }

    /**
     * Builds the analytics record for a closed bet and logs it as a JSON value under the key
     * deal_done.
     */
    suspend fun sendDealDoneEvent(response: BetClosedResponse) {
        val betType = if (accountModeSelectionUseCase.observeAccountMode().value == AccountMode.REAL) {
            EventBetRequest.BetType.REAL
        } else {
            EventBetRequest.BetType.DEMO
        }
        // If the amount cannot be converted, nothing is logged for this bet.
        val convertedAmount = convertCurrencyUseCase.convert(currentParams!!.amount.toDouble()) ?: return
        val currencySign = currencySignProvider.getCurrencySign(false)
        // The balance after the bet is derived, not read from the user: a Win adds balanceChange
        // and a Loose subtracts its absolute value. For example, 100 with a change of -10 gives
        // 90, and a change of 10 on a loss also gives 90.
        var balanceAfter = balanceBeforeBet ?: 0.0
        if (response.result is BetResult.Win) {
            balanceAfter += response.balanceChange
        } else if (response.result is BetResult.Loose) {
            balanceAfter -= abs(response.balanceChange)
        }
        val strategyName = currentStrategyProvider.strategySelectionUseCase.getStrategyFlow().first().name
        val roundedAmount = convertedAmount.roundToInt()
        // Equal, NoResult and Retry are all reported as a standoff.
        val result = when (response.result) {
            BetResult.Equal -> EventBetRequest.Properties.BetResult.STANDOFF
            is BetResult.Loose -> EventBetRequest.Properties.BetResult.LOSE
            BetResult.NoResult -> EventBetRequest.Properties.BetResult.STANDOFF
            BetResult.Retry -> EventBetRequest.Properties.BetResult.STANDOFF
            is BetResult.Win -> EventBetRequest.Properties.BetResult.WIN
        }.value
        // Becomes the text "null" when there is no current deal.
        val sessionId = currentDeal.value?.tradingId.toString()
        val indicatorTitle = indicator.indicatorName
        // Missing balances or failed conversions are sent as empty strings.
        val balanceBefore = balanceBeforeBet?.toFormattedString() ?: ""
        val convertedBalanceBefore = convertCurrencyUseCase.convert(balanceBeforeBet)?.toFormattedString() ?: ""
        val balanceAfterText = balanceAfter.toFormattedString()
        val convertedBalanceAfter = convertCurrencyUseCase.convert(balanceAfter)?.toFormattedString() ?: ""
        val profit = response.balanceChange.toFormattedString()
        val convertedProfit = convertCurrencyUseCase.convert(response.balanceChange)?.toFormattedString() ?: ""
        val properties = EventBetRequest.Properties(
            roundedAmount,
            result,
            sessionId,
            strategyName,
            indicatorTitle,
            balanceBefore,
            convertedBalanceBefore,
            balanceAfterText,
            convertedBalanceAfter,
            profit,
            convertedProfit,
            currencySign
        )
        val json = EventBetRequest(betType.value, properties).toJson
        reporter.logKeyValue("deal_done", json, false)
    }

    fun sendError(response: BetErrorResponse) {
        // A missing status becomes an empty title.
        sendTradingError(response.status.orEmpty(), response.message)
    }

    /**
     * Reports a trading error to analytics unless the trading job has been cancelled. This is the
     * case after finishTrading or after startTrading replaces the session.
     */
    fun sendTradingError(title: String, message: String) {
        if (tradingJob?.isCancelled == true) {
            return
        }
        val state = activityStateProvider.lifecycleState.value
        // Any lifecycle state below RESUMED, STARTED included, counts as background.
        val isBackground = !state.isAtLeast(Lifecycle.State.RESUMED)
        reporter.sendOptionalDefaults(
            AnalyticsEvent.ERROR_TRADING,
            TradingErrorParams(20, isBackground, title, message, null, null)
        )
    }

    /**
     * Returns true after reporting, emitting InsufficientFunds and ending the session; callers
     * must then stop. The balance is read for the current account mode.
     */
    suspend fun sendErrorIfNotEnoughMoney(): Boolean {
        val balance = getUserBalance()
        if (balance < tradingDefaultsProvider.getMinBetLimit(null)) {
            sendError(InsufficientFundsResponse("Insufficient funds", "Insufficient funds"))
            emitEvent(InsufficientFunds)
            finishTrading()
            return true
        }
        return false
    }

    suspend fun setBestAsset() {
        // Recomputes the best asset from the full list and then waits until the automatic asset is
        // non-null.
        tradingAssetsProvider.updateBestAsset(tradingAssetsProvider.allAssets.value)
        _asset.emit(tradingAssetsProvider.autoAssetFlow.filterNotNull().first())
    }

    suspend fun setSelectedAsset() {
        val selected = tradingAssetsProvider.manualAssetFlow.filterNotNull().first()
        // A manual asset that fails the check against the current time selection is replaced by
        // the best asset.
        if (!tradingAssetsProvider.checkAsset(selected, getTimeSelection())) {
            setBestAsset()
            return
        }
        _asset.emit(selected)
    }

    /**
     * Restarts the countdown: any earlier timer is cancelled first. remainingSeconds is the
     * absolute gap between closeTime and the current time in whole seconds. For example, closeTime
     * 1_000_120 with a current time of 1_000_000_500 ms gives 120, so the job emits 120 down to 0,
     * one value per second, on the main dispatcher.
     */
    suspend fun startTimer(closeTime: Long) {
        _timer.value = 0
        timerJob?.cancel()
        remainingSeconds = abs(closeTime - getCurrentTime() / 1000).toInt()
        timerJob = TradingScope.launch(Dispatchers.Main) {
            for (seconds in remainingSeconds downTo 0) {
                _timer.value = seconds
                delay(1000L)
            }
        }
    }

    /**
     * Starts a new session. cancelAndJoin waits for the previous loop to finish, so two loops
     * never run at the same time. The session fields are set inside the launched coroutine, so
     * until it runs they keep their previous values. The first parameters are built only after an
     * asset has been chosen.
     */
    suspend fun startTrading(
        mode: AccountMode,
        stopCondition: StopCondition,
        useBestAsset: Boolean,
        amount: Int,
        amountStrategy: AmountStrategy,
        indicator: Indicator
    ) {
        tradingJob?.cancelAndJoin()
        _events.resetReplayCache()
        demoStartBalance = appData.userState.value?.demoBalance
        realStartBalance = appData.userState.value?.realBalance
        needWaitBalanceUpdate = false
        _totalProfit.value = 0.0
        _indicatorName.value = indicator.indicatorName
        tradingJob = TradingScope.launch(Dispatchers.Default) {
            accountMode = mode
            this@Trader.stopCondition = stopCondition
            this@Trader.useBestAsset = useBestAsset
            this@Trader.amountStrategy = amountStrategy
            this@Trader.indicator = indicator
            _isTrading.value = true
            if (useBestAsset) setBestAsset() else setSelectedAsset()
            currentParams = createParams(amount)
            // Ends when finishTrading clears isTrading or the job is cancelled; in either case the
            // current trade completes its suspending steps first.
            while (isActive && _isTrading.value) {
                trade()
            }
            onStopConditionReached(stopCondition)
        }
    }

    /**
     * Does not cancel tradingJob: the loop stops at its next check. Clearing firstBetId makes the
     * next opened bet start a new session id.
     */
    fun finishTrading() {
        _firstBetId.value = null
        _isTrading.value = false
    }

    /**
     * A null response means the start timeout expired; it is reported and returns null. A response
     * other than opened is treated as final and handled at once. An opened bet returns null here,
     * and makeBet then waits for the closing response.
     */
    suspend fun tryHandleStartEvent(response: CommonBetResponse?, params: T): BetResult? {
        if (response == null) {
            sendError(CommonCantGetResponseError("Timeout start"))
            emitEvent(TradingError(CommonError.Codes.TimeoutException.value, ""))
        } else {
            if (response !is BetOpenedResponse) {
                return handleResponse(response, params)
            }
            onBetOpened(response)
        }
        return null
    }

    suspend fun trySetupRate(): Boolean {
        // Throws IllegalStateException when no parameters have been created yet.
        checkNotNull(currentParams)
        val result: RateSetupResult = RateSetupResult.Success
        return when (result) {
            is RateSetupResult.Failure -> {
                sendError(result.error)
                false
            }
            is RateSetupResult.PairUnavailable -> onSetupRatePairUnavailable(result)
            RateSetupResult.Success -> true
        }
    }

    /**
     * Re-selects the asset before every bet, so the best asset can change between bets, then
     * computes the next parameters; it always returns true.
     */
    suspend fun tryUpdateTradingState(result: BetResult): Boolean {
        emitEvent(UpdatingState)
        if (useBestAsset) {
            setBestAsset()
        } else {
            setSelectedAsset()
        }
        currentParams = updateParams(result, currentParams!!, indicator)
        return true
    }

    /**
     * Reports the bet profit with the user id, the real balance and the currency. A failed call is
     * only reported as a trading error, not thrown.
     */
    suspend fun createAddDealRequest(user: CommonUser, profit: Double) {
        val request = CommonAddDealRequest(user.id, profit, dealSource, user.realBalance, user.currencyCode)
        val result = tradingRepository.addDeal(request)
        if (result is ResultError) {
            val error = result.error
            sendTradingError("Add deal", "${error.code} ${error.text}")
        }
    }

    suspend fun getAccountId(): Long {
        // Any mode other than REAL uses the demo balance id.
        return if (accountMode != AccountMode.REAL) {
            getUser().demoBalanceId
        } else {
            getUser().realBalanceId
        }
    }

    /**
     * Drops the cached instrument list and assets, asks the subclass to request them again, and
     * suspends until an automatic asset appears.
     */
    suspend fun getAndWaitForNewAssets() {
        appData.instrumentsListState.value = null
        tradingAssetsProvider.clearAssets()
        requestAssets()
        tradingAssetsProvider.autoAssetFlow.filterNotNull().first()
    }

    suspend fun getBetResponses(request: WebSocketRequestAbstract): Flow<ResultOk<CommonBetResponse>> {
        // Keeps only successful results; nulls and any other result types are dropped silently.
        return tradingRepository.makeABet(request).filterNotNull().filterIsInstance<ResultOk<CommonBetResponse>>()
    }

    open suspend fun getCurrentTime(): Long {
        return appData.serverTime.value ?: System.currentTimeMillis()
    }

    suspend fun getFilteredResponses(request: WebSocketRequestAbstract): Flow<ResultOk<CommonBetResponse>> {
        // Drops responses once the trading job is no longer active, so a caller waiting on first()
        // keeps waiting until its timeout.
        return getBetResponses(request).filter { tradingJob?.isActive == true }
    }

    suspend fun getPercentsNumber(): Int {
        // Non-binary selections use the Turbo payout, binary ones the Binary payout; a null payout
        // throws IllegalStateException.
        val percent = if (!getTimeSelection().isBinary) {
            asset.first().api.getTimeAvailability(AssetTime.Turbo).profit
        } else {
            asset.first().api.getTimeAvailability(AssetTime.Binary).profit
        }
        return checkNotNull(percent).toInt()
    }

    /**
     * Suspends until a user is present; there is no timeout.
     */
    suspend fun getUser(): CommonUser = appData.userState.filterNotNull().first()

    suspend fun getUserBalance(): Double {
        return if (accountMode != AccountMode.REAL) {
            getUser().demoBalance
        } else {
            getUser().realBalance
        }
    }

    suspend fun getUserBalanceByActivationStatus(isReal: Boolean): Double {
        return if (!isReal) {
            getUser().demoBalance
        } else {
            getUser().realBalance
        }
    }

    /**
     * Maps a response to the bet result. Only a closed bet gives a real result, and a
     * pair-unavailable error may give Retry. Every other branch returns null, which makes trade
     * end the session. The specific error types are also BetErrorResponse instances, so they must
     * stay above the general BetErrorResponse branch.
     */
    suspend fun handleResponse(response: CommonBetResponse, params: T): BetResult? {
        return when (response) {
            is BetClosedResponse -> onBetClosed(response, params)
            is BetClosedByUserResponse -> {
                // A close by the user for a different bet id is ignored, apart from returning
                // null.
                if (response.ids.contains(currentBetId)) {
                    timerJob?.cancel()
                    emitEvent(BetClosedByUser)
                }
                null
            }
            is InsufficientFundsResponse -> {
                timerJob?.cancel()
                sendError(response)
                emitEvent(InsufficientFunds)
                null
            }
            is VerificationErrorResponse -> {
                timerJob?.cancel()
                sendError(response)
                emitEvent(VerificationRequired)
                null
            }
            is LimitOpenTradesResponse -> {
                timerJob?.cancel()
                sendError(response)
                emitEvent(OpenTradesLimit)
                null
            }
            is PairUnavailableError -> onPairUnavailable(response)
            is LowLiquidityError -> onLowLiquidity(response)
            is BetErrorResponse -> onBetError(response)
            else -> null
        }
    }

    /**
     * Same check as sendErrorIfNotEnoughMoney, for an explicit account type and without side
     * effects.
     */
    suspend fun isNotEnoughMoney(isReal: Boolean): Boolean {
        val balance = getUserBalanceByActivationStatus(isReal)
        return balance < tradingDefaultsProvider.getMinBetLimit(null)
    }

    /**
     * Sends one bet and waits for its outcome. It returns the handled closing result, or null on a
     * start or end timeout or on an error response.
     */
    suspend fun makeBet(request: WebSocketRequestAbstract, params: T): BetResult? {
        // The update flow is only collected after the bet, in the wait at the end.
        val userUpdates = getUserUpdates(appData.userUpdateEvents)
        // Captured before sending, so sendDealDoneEvent can derive the balance after the bet.
        balanceBeforeBet = getUserBalance()
        val responses = getFilteredResponses(request)
        // Waits up to START_TIMEOUT, 20 s, for the first response.
        val startResponse = withTimeoutOrNull(START_TIMEOUT) { responses.first() }?.result
        var result = tryHandleStartEvent(startResponse, params)
        if (startResponse is BetOpenedResponse) {
            if (accountMode == AccountMode.DEMO) {
                oneSignalTagsForPushesUseCase.sendTag(OneSignalTag.FIRST_START_DEMO)
            }
            // remainingSeconds was set by startTimer inside onBetOpened, which tryHandleStartEvent
            // has just called.
            val betDuration = remainingSeconds.seconds
            // The response times are in seconds; the Deal stores milliseconds.
            val openTime = startResponse.startTimeSeconds * 1000
            val closeTime = 1000 * startResponse.expirationTimeSeconds
            val betAmount = params.amount
            val currencySign = currencySignProvider.getCurrentSign()
            _currentDeal.value = Deal(
                openTime,
                closeTime,
                betAmount,
                currencySign,
                direction.value,
                _firstBetId.value.toString(),
                startResponse.strikeValue
            )
            // Allows the full bet time plus the start timeout; for example, a 60 s bet waits up to
            // 80 s for its closing response.
            val endTimeout = betDuration + START_TIMEOUT
            val endResponse = withTimeoutOrNull(endTimeout) { responses.first() }?.result
            // On an end timeout the result keeps the null from tryHandleStartEvent, so trade ends
            // the session.
            if (endResponse == null) {
                sendError(CommonCantGetResponseError("Timeout end"))
                emitEvent(ResponseTimeout)
            } else {
                result = handleResponse(endResponse, params)
            }
        }
        // After a bet that was not lost, waits up to 2 s for a user update so the next balance
        // read sees the payout; a timeout is ignored and the flag is cleared either way.
        if (!needWaitBalanceUpdate) {
            return result
        }
        withTimeoutOrNull(2000L) { userUpdates.first() }
        needWaitBalanceUpdate = false
        return result
    }

    /**
     * Sends the loss-limit event twice for the account mode: once with profit as text and once as
     * a number. A failed profit conversion becomes the text "null" in the first report and 0.0 in
     * the second.
     */
    suspend fun notifyAnalyticsAboutLossLimit() {
        val currencySign = currencySignProvider.getCurrencySign(false)
        if (accountMode != AccountMode.REAL) {
            val balance = appData.userState.value?.demoBalance
            val convertedBalance = convertCurrencyUseCase.convert(appData.userState.value?.demoBalance)
            val startBalance = demoStartBalance
            val convertedStartBalance = convertCurrencyUseCase.convert(startBalance)
            val profit = totalProfit.value.toString()
            val convertedProfit = convertCurrencyUseCase.convert(totalProfit.value).toString()
            reporter.sendWithOptions(
                AnalyticsEvent.LOSE_LIMIT,
                LimitReachedParams(
                    balance, convertedBalance, startBalance, convertedStartBalance,
                    "Demo", currencySign, profit, convertedProfit
                ),
                listOf(AnalyticsService.NISY),
                true
            )
            val currentBalance = appData.userState.value?.demoBalance
            val convertedCurrentBalance = convertCurrencyUseCase.convert(appData.userState.value?.demoBalance)
            val initialBalance = demoStartBalance
            val convertedInitialBalance = convertCurrencyUseCase.convert(initialBalance)
            val profitValue = totalProfit.value
            val convertedProfitValue = convertCurrencyUseCase.convert(totalProfit.value) ?: 0.0
            reporter.sendOptionalDefaults(
                AnalyticsEvent.LOSE_LIMIT,
                LimitReachedMixpanelParams(
                    currentBalance, convertedCurrentBalance, initialBalance, convertedInitialBalance,
                    "Demo", currencySign, profitValue, convertedProfitValue
                ),
                listOf(AnalyticsService.MIXPANEL)
            )
        } else {
            val balance = appData.userState.value?.realBalance
            val convertedBalance = convertCurrencyUseCase.convert(appData.userState.value?.realBalance)
            val startBalance = realStartBalance
            val convertedStartBalance = convertCurrencyUseCase.convert(startBalance)
            val profit = totalProfit.value.toString()
            val convertedProfit = convertCurrencyUseCase.convert(totalProfit.value).toString()
            reporter.sendWithOptions(
                AnalyticsEvent.LOSE_LIMIT,
                LimitReachedParams(
                    balance, convertedBalance, startBalance, convertedStartBalance,
                    "Real", currencySign, profit, convertedProfit
                ),
                listOf(AnalyticsService.NISY),
                true
            )
            val currentBalance = appData.userState.value?.realBalance
            val convertedCurrentBalance = convertCurrencyUseCase.convert(appData.userState.value?.realBalance)
            val initialBalance = realStartBalance
            val convertedInitialBalance = convertCurrencyUseCase.convert(initialBalance)
            val profitValue = totalProfit.value
            val convertedProfitValue = convertCurrencyUseCase.convert(totalProfit.value) ?: 0.0
            reporter.sendOptionalDefaults(
                AnalyticsEvent.LOSE_LIMIT,
                LimitReachedMixpanelParams(
                    currentBalance, convertedCurrentBalance, initialBalance, convertedInitialBalance,
                    "Real", currencySign, profitValue, convertedProfitValue
                ),
                listOf(AnalyticsService.MIXPANEL)
            )
        }
    }

    /**
     * Reports a reached profit limit, only while trading. Demo sends a counter, a push tag and an
     * event chosen by the profit-filter flag. Real always uses WIN_PROFIT_FILTER and sends its
     * counter and tag after the two reports.
     */
    suspend fun notifyAnalyticsAboutProfit() {
        if (!isTrading.value) {
            return
        }
        val currencySign = currencySignProvider.getCurrencySign(false)
        if (accountMode != AccountMode.REAL) {
            reporter.reportDefaultTags(AnalyticsCounter.COUNTER_WIN_DEMO, 1)
            // Launched in GlobalScope, so sending the tag is not tied to the trading job and is
            // not cancelled with it.
            GlobalScope.launch {
                oneSignalTagsForPushesUseCase.sendTag(OneSignalTag.FIRST_WIN_DEMO)
            }
            val event = if (!appData.isProfitFilter.value) {
                AnalyticsEvent.WIN_DEMO_LIMIT
            } else {
                AnalyticsEvent.WIN_PROFIT_FILTER
            }
            val balance = appData.userState.value?.demoBalance
            val convertedBalance = convertCurrencyUseCase.convert(appData.userState.value?.demoBalance)
            val startBalance = demoStartBalance
            val convertedStartBalance = convertCurrencyUseCase.convert(startBalance)
            val profit = totalProfit.value.toString()
            val convertedProfit = convertCurrencyUseCase.convert(totalProfit.value).toString()
            reporter.sendWithOptions(
                event,
                LimitReachedParams(
                    balance, convertedBalance, startBalance, convertedStartBalance,
                    "Demo", currencySign, profit, convertedProfit
                ),
                listOf(AnalyticsService.NISY),
                true
            )
            val currentBalance = appData.userState.value?.demoBalance
            val convertedCurrentBalance = convertCurrencyUseCase.convert(appData.userState.value?.demoBalance)
            val initialBalance = demoStartBalance
            val convertedInitialBalance = convertCurrencyUseCase.convert(initialBalance)
            val profitValue = totalProfit.value
            val convertedProfitValue = convertCurrencyUseCase.convert(totalProfit.value) ?: 0.0
            reporter.sendOptionalDefaults(
                event,
                LimitReachedMixpanelParams(
                    currentBalance, convertedCurrentBalance, initialBalance, convertedInitialBalance,
                    "Demo", currencySign, profitValue, convertedProfitValue
                ),
                listOf(AnalyticsService.MIXPANEL)
            )
        } else {
            val balance = appData.userState.value?.realBalance
            val convertedBalance = convertCurrencyUseCase.convert(appData.userState.value?.realBalance)
            val startBalance = realStartBalance
            val convertedStartBalance = convertCurrencyUseCase.convert(startBalance)
            val profit = totalProfit.value.toString()
            val convertedProfit = convertCurrencyUseCase.convert(totalProfit.value).toString()
            reporter.sendWithOptions(
                AnalyticsEvent.WIN_PROFIT_FILTER,
                LimitReachedParams(
                    balance, convertedBalance, startBalance, convertedStartBalance,
                    "Real", currencySign, profit, convertedProfit
                ),
                listOf(AnalyticsService.NISY),
                true
            )
            val currentBalance = appData.userState.value?.realBalance
            val convertedCurrentBalance = convertCurrencyUseCase.convert(appData.userState.value?.realBalance)
            val initialBalance = realStartBalance
            val convertedInitialBalance = convertCurrencyUseCase.convert(initialBalance)
            val profitValue = totalProfit.value
            val convertedProfitValue = convertCurrencyUseCase.convert(totalProfit.value) ?: 0.0
            reporter.sendOptionalDefaults(
                AnalyticsEvent.WIN_PROFIT_FILTER,
                LimitReachedMixpanelParams(
                    currentBalance, convertedCurrentBalance, initialBalance, convertedInitialBalance,
                    "Real", currencySign, profitValue, convertedProfitValue
                ),
                listOf(AnalyticsService.MIXPANEL)
            )
            reporter.reportDefaultTags(AnalyticsCounter.COUNTER_WIN_REAL, 1)
            GlobalScope.launch {
                oneSignalTagsForPushesUseCase.sendTag(OneSignalTag.FIRST_WIN_REAL)
            }
        }
    }

    /**
     * Records a closed bet and returns its result, which trade passes to updateParams.
     */
    suspend fun onBetClosed(response: BetClosedResponse, params: T): BetResult {
        emitEvent(BetClosed)
        // The deal is keyed by the asset current at closing time, replacing any earlier deal for
        // that asset.
        _dealsByAsset.update { deals ->
            _currentDeal.value?.let { deal ->
                deals + (asset.first() to deal.copy(resultProfit = response.balanceChange))
            } ?: deals
        }
        // Adds a copy with the profit set; without a current deal the list stays as it is.
        closedDeals.update { deals ->
            val deal = _currentDeal.value
            if (deal != null) deals + deal.copy(resultProfit = response.balanceChange) else deals
        }
        // The copies above are made before these writes, so only the live current deal gets the
        // open and close prices; a missing price becomes NaN.
        _currentDeal.value?.resultProfit = response.balanceChange
        _currentDeal.value?.betValueStart = response.openPrice ?: Double.NaN
        _currentDeal.value?.betValueEnd = response.closePrice ?: Double.NaN
        pairUnavailableRetries = 0
        timerJob?.cancel()
        _timer.value = 0
        // Win, Equal and NoResult all set the balance wait used at the end of makeBet; only a loss
        // sends the lose tags and report events.
        if (response.result !is BetResult.Loose) {
            needWaitBalanceUpdate = true
            when (accountMode) {
                AccountMode.DEMO -> oneSignalTagsForPushesUseCase.sendTag(OneSignalTag.FIRST_WIN_DEMO)
                AccountMode.REAL -> oneSignalTagsForPushesUseCase.sendTag(OneSignalTag.FIRST_WIN_REAL)
                else -> {}
            }
        } else {
            when (accountMode) {
                AccountMode.DEMO -> {
                    reporter.reportDefaultTagsAll(ReportEvent.LOSE_DEMO, true)
                    eventsFlowsProvider.demoLose.emit(Unit)
                    reporter.reportDefaultTagsAll(ReportEvent.LOSE_DEMO_TIME, System.currentTimeMillis())
                    oneSignalTagsForPushesUseCase.sendTag(OneSignalTag.FIRST_LOSE_DEMO)
                }
                AccountMode.REAL -> {
                    reporter.reportDefaultTagsAll(ReportEvent.LOSE_REAL, true)
                    reporter.reportDefaultTagsAll(ReportEvent.LOSE_REAL_TIME, System.currentTimeMillis())
                    oneSignalTagsForPushesUseCase.sendTag(OneSignalTag.FIRST_LOSE_REAL)
                }
                else -> {}
            }
        }
        // Adds the signed change, for example 0 + 8.2 and then -10 gives -1.8.
        _totalProfit.update { response.balanceChange + it }
        // The add-deal request is skipped when the parameters disable it or when no user is
        // loaded.
        if (!params.isAddDealDisabled) {
            val user = appData.userState.value
            if (user != null) {
                createAddDealRequest(user, response.balanceChange)
            }
        }
        sendDealDoneEvent(response)
        return response.result
    }

    /**
     * Runs the subclass hook first, then reports, stops the timer and emits the code and message;
     * the null result ends the session in trade.
     */
    suspend fun onBetError(response: BetErrorResponse): BetResult? {
        onBetErrorReceived(response)
        sendError(response)
        val message = response.message
        val code = response.errorCode
        timerJob?.cancel()
        emitEvent(TradingError(code, message))
        return null
    }

    /**
     * Emits the low-liquidity code with a fixed message; the null result ends the session.
     */
    suspend fun onLowLiquidity(error: LowLiquidityError): BetResult? {
        sendError(error)
        val code = CommonError.Codes.LowLiquidity.value
        timerJob?.cancel()
        emitEvent(TradingError(code, "LOW_LIQUIDITY_ERROR"))
        return null
    }

    /**
     * getAndWaitForNewAssets suspends until the automatic asset is non-null after this call.
     */
    abstract suspend fun requestAssets()

    /**
     * The flow has replay 1 and no extra buffer, so emit can suspend while a subscriber is slow to
     * collect.
     */
    suspend fun emitEvent(event: TradingEvent) {
        _events.emit(event)
    }

    /**
     * Called by onBetError before the error is reported or emitted.
     */
    abstract fun onBetErrorReceived(response: BetErrorResponse)

    /**
     * By default any non-null value on the given flow counts as a user update; makeBet waits on it
     * after a bet that was not lost.
     */
    open suspend fun getUserUpdates(events: MutableSharedFlow<*>): Flow<Any> {
        return events.filterNotNull()
    }

    abstract suspend fun onBetParamsChanged()

    /**
     * Used once per session by startTrading for the first bet, so the subclass picks the first
     * direction.
     */
    abstract suspend fun createParams(amount: Int): T

    /**
     * Used by updateParams for each later bet, with the direction from the indicator or the
     * unchanged one on a Retry.
     */
    abstract suspend fun createParams(amount: Int, direction: BetParams.Direction): T

    /**
     * Read again on each call, so a changed selection takes effect on the next bet.
     */
    suspend fun getTimeSelection(): TimeSelection = timeSelectionsProvider.getSelection()

    companion object {
        // Used both as the wait for the opened response and as the margin added to the bet time
        // for the closing one.
        val START_TIMEOUT: Duration = 20_000.milliseconds
        // Inclusive: seconds 28, 29 and 30 make waitBeforeBet delay until second 31.
        val WAIT_SECONDS_RANGE = 28..30
    }
}
