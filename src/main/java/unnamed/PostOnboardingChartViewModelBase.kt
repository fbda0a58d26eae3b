/*
 * Runs the demo chart flow after onboarding as a flow of steps that the UI sets through
 * updateState, and reports analytics for shown steps, clicks and completion. onInit must run to
 * start the collector that reacts to each step. BetInProcess builds a one-minute demo bet from the
 * position provider and starts a bet timer, Finished runs onChartFinished, and any other step
 * clears the bet. The chart's marker callbacks write into the same position provider that the bet
 * reads its start from. onComplete hands off to the completion callbacks and, half a second later,
 * signals navigation to sign-up.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class PostOnboardingChartViewModelBase(
    val getCandlesHistoryLocalUseCase: GetCandlesHistoryLocalUseCase,
    val postOnboardingChartPositionProvider: PostOnboardingChartPositionProvider,
    private val callbacks: PostOnboardingCallbacks,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
    internal val reporter: ReporterApi,
    val postOnboardingFirstTimeShownProvider: FirstTimeShownProvider,
    internal val appData: AppData,
    val activityOnBackPressedProvider: ActivityBackPressedProvider
) : BaseViewModel() {

    /**
     * The only writer here is updateState. Because StateFlow drops a value equal to the current
     * one, setting the same step again does not re-run the collector.
     */
    private val _state =
        MutableStateFlow<PostOnboardingChartState>(PostOnboardingChartState.Idle)
    private val state = _state.asStateFlow()

    /** The step on screen, which the chart's state collector shows. */
    val uiState = state

    /**
     * True only while in WaitForBet. Starts as false before any state is mapped.
     */
    val isFinishStateFlow =
        state.map { it is PostOnboardingChartState.WaitForBet }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts idle at one minute, the same length as TIMEOUT, and startTimer puts it back to that
     * value.
     */
    internal val _timer =
        MutableStateFlow(
            PostOnboardingTimerState(
                isActive = false,
                timer = "01:00"
            )
        )
    val timer = _timer.asStateFlow()

    private val _navigationToSignUpStep = MutableSharedFlow<Unit>()
    val navigationToSignUpStep = _navigationToSignUpStep.asSharedFlow()
    /**
     * Stays null until the first BetInProcess arrives. After that it holds true for CALL_UP and
     * false for any other direction, and later steps do not reset it.
     */
    private val _isCallUpFlow = MutableStateFlow<Boolean?>(null)

    val isCallUpFlow: StateFlow<Boolean?> = _isCallUpFlow.asStateFlow()

    val timerDuration: Duration = TIMEOUT

    /**
     * Written by the collector in onInit. The chart animation listener reads it to find when the
     * bet ends.
     */
    var activeBet: ActiveBet? = null


    /** The marker's text at the newest point: the demo bet's amount while one runs. */
    val tooltip: String?
        get() = activeBet?.let { "${it.priceSign}${it.priceValue}" }

    /** Puts the countdown back at its full, not yet running, minute. */
    fun startTimer() {
        _timer.value = PostOnboardingTimerState(isActive = false, timer = "01:00")
    }

    /** The chart's marker entered [point]: it becomes the current price point. */
    fun onMarkerEnter(point: ChartDataPoint) {
        postOnboardingChartPositionProvider.setTimestamp(point.timeMillis)
        postOnboardingChartPositionProvider.setPosition(point.value)
    }

    /** The marker left the chart: no price point is shown. */
    fun onMarkerExit() {
        postOnboardingChartPositionProvider.setPosition(Float.NaN)
    }

    fun updateState(state: PostOnboardingChartState) {
        _state.value = state
    }

    fun onComplete() {
        // The start-trading click is reported only from ReadyToNavigateToPlatform, but the finished
        // event is always sent.
        val isReadyToNavigate = _state.value == PostOnboardingChartState.ReadyToNavigateToPlatform
        if (isReadyToNavigate) {
            reporter.sendOptionalDefaults(
                RegistrationEventType.POSTONBOARDING_START_TRADING_CLICK,
                PostOnboardingProperty(state.value.code, 6)
            )
        }
        reporter.sendOptionalDefaults(
            RegistrationEventType.POSTONBOARDING_FINISHED,
            PostOnboardingProperty(total = 6)
        )
        // The back-press callback is cleared before completion, so back presses no longer go
        // through it.
        viewModelScope.launch {
            activityOnBackPressedProvider.onBackPressedCallback = null
            // Only the first value of the shown-source state is read, to pick which completion
            // callback runs.
            if (postOnboardingFirstTimeShownProvider.state.first() == ScreenSource.Other) {
                callbacks.completeFromOtherSource()
            } else {
                callbacks.complete()
            }
            delay(500.milliseconds)
            // The shared flow has no replay, so only collectors already subscribed at this moment
            // receive the navigation event.
            _navigationToSignUpStep.emit(Unit)
        }
    }

    fun onArrowClicked(event: PostOnboardingChartState.BetInProcess) {
        val eventType = when (event.direction) {
            // Every direction other than CALL_UP is reported as a down click.
            TradeDirection.CALL_UP -> RegistrationEventType.POSTONBOARDING_UP_BTN_CLICK
            else -> RegistrationEventType.POSTONBOARDING_DOWN_BTN_CLICK
        }
        reporter.sendOptionalDefaults(
            eventType,
            PostOnboardingProperty(event.code - 1, 6)
        )
    }

    /** A step is on screen: its screen event is reported with its number. */
    fun onStateApplied(shown: PostOnboardingChartState) {
        reporter.sendOptionalDefaults(shown.screen, PostOnboardingProperty(shown.code, 6))
    }

    fun onNextClicked() {
        reporter.sendOptionalDefaults(
            RegistrationEventType.POSTONBOARDING_NEXT_BTN_CLICK,
            PostOnboardingProperty(state.value.code, 6)
        )
    }

    override fun onInit() {
        viewModelScope.launch {
            state.collect {
                when (it) {
                    is PostOnboardingChartState.BetInProcess -> {
                        // The bet starts at the provider's current timestamp. With a start of
                        // 10_000 ms, it ends at 70_000 ms.
                        val startTimeMillis = postOnboardingChartPositionProvider.timestampFlow.value
                        this@PostOnboardingChartViewModelBase.activeBet = ActiveBet(
                            startTimeMillis = startTimeMillis,
                            endTimeMillis = TIMEOUT.inWholeMilliseconds + startTimeMillis,
                            priceValue = 100,
                            priceSign = "$",
                            direction = it.direction,
                            tradingId = "",
                            betValueStart = postOnboardingChartPositionProvider.getPosition().value.toDouble()
                        )
                        _isCallUpFlow.value = it.direction == TradeDirection.CALL_UP
                        // Launched separately so the collector keeps receiving states. Each new
                        // BetInProcess starts another timer.
                        viewModelScope.launch { runBetTimer(this@PostOnboardingChartViewModelBase) }
                    }

                    is PostOnboardingChartState.Finished -> viewModelScope.launch {
                        // Finished keeps activeBet. Every other state clears it.
                        onChartFinished(this@PostOnboardingChartViewModelBase)
                    }

                    else -> this@PostOnboardingChartViewModelBase.activeBet = null
                }
            }
        }
    }

    companion object {
        /**
         * Sets both timerDuration and each bet's end, which falls this long after its start.
         */
        val TIMEOUT = 60.seconds
    }
}
