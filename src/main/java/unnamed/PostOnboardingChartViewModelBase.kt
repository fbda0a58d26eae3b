package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class PostOnboardingChartViewModelBase(
    private val getCandlesHistoryLocalUseCase: GetCandlesHistoryLocalUseCase,
    val postOnboardingChartPositionProvider: PostOnboardingChartPositionProvider,
    private val callbacks: PostOnboardingCallbacks,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
    private val reporter: ReporterApi,
    val postOnboardingFirstTimeShownProvider: FirstTimeShownProvider,
    private val appData: AppData,
    val activityOnBackPressedProvider: ActivityBackPressedProvider
) : BaseViewModel() {

    private val _state =
        MutableStateFlow<PostOnboardingChartState>(PostOnboardingChartState.IdleStep)
    private val state = _state.asStateFlow()

    /**
     * True only while in WaitForBetStep. Starts as false before any state is mapped.
     */
    val isFinishStateFlow =
        state.map { it is PostOnboardingChartState.WaitForBetStep }.withStartingValue(false)

    private val _timer =
        MutableStateFlow(
            PostOnboardingTimerState(
                isActive = false,
                timer = "01:00"
            )
        )
    val timer = _timer.asStateFlow()

    private val _navigationToSignUpStep = MutableSharedFlow<Unit>()
    val navigationToSignUpStep = _navigationToSignUpStep.asSharedFlow()
    private val _isCallUpFlow = MutableStateFlow<Boolean?>(null)

    val isCallUpFlow: StateFlow<Boolean?> = _isCallUpFlow.asStateFlow()

    /**
     * Matches the initial "01:00" timer text.
     */
    val timerDuration: Duration = TIMEOUT

    var activeBet: ActiveBet? = null


    fun updateState(state: PostOnboardingChartState) {
        _state.value = state
    }

    fun onComplete() {
        // The start-trading click is reported only from ReadyToNavigateStep, but the finished
        // event is always sent.
        val isReadyToNavigate = _state.value == PostOnboardingChartState.ReadyToNavigateStep
        if (isReadyToNavigate) {
            reporter.sendData(
                RegistrationEventType.POSTONBOARDING_START_TRADING_CLICK,
                PostOnboardingProperty(state.value.code, 6)
            )
        }
        reporter.sendData(
            RegistrationEventType.POSTONBOARDING_FINISHED,
            PostOnboardingProperty(stepsCount = 6)
        )
        viewModelScope.launch {
            activityOnBackPressedProvider.callback = null
            if (postOnboardingFirstTimeShownProvider.screenSource.first() == ScreenSource.Other) {
                callbacks.completeFromOtherSource()
            } else {
                callbacks.complete()
            }
            // The SharedFlow has no replay, so this event is lost if nothing collects it at that
            // moment.
            delay(500.milliseconds)
            _navigationToSignUpStep.emit(Unit)
        }
    }

    fun onArrowClicked(event: PostOnboardingChartState.BetInProcessStep) {
        val eventType = when (event.direction) {
            TradeDirection.CALL_UP -> RegistrationEventType.POSTONBOARDING_UP_BTN_CLICK
            else -> RegistrationEventType.POSTONBOARDING_DOWN_BTN_CLICK
        }
        reporter.sendData(
            eventType,
            PostOnboardingProperty(event.code - 1, 6)
        )
    }

    fun onNextClicked() {
        reporter.sendData(
            RegistrationEventType.POSTONBOARDING_NEXT_BTN_CLICK,
            PostOnboardingProperty(state.value.code, 6)
        )
    }

    override fun onInit() {
        viewModelScope.launch {
            // StateFlow skips a value equal to the current one, so setting the same step again
            // starts nothing.
            state.collect {
                when (it) {
                    is PostOnboardingChartState.BetInProcessStep -> {
                        val startTimeMillis = postOnboardingChartPositionProvider.startTimeMillis
                        // Ends TIMEOUT after start, e.g. a start of 1000 ends at 61000.
                        this@PostOnboardingChartViewModelBase.activeBet = ActiveBet(
                            startTimeMillis = startTimeMillis,
                            endTimeMillis = TIMEOUT.inWholeMilliseconds + startTimeMillis,
                            betAmount = 100,
                            currencySymbol = "$",
                            direction = it.direction,
                            goal = "",
                            chartStartPoint = postOnboardingChartPositionProvider.currentPoint().price.toDouble()
                        )
                        _isCallUpFlow.value = it.direction == TradeDirection.CALL_UP
                        // Launched separately so the collector keeps receiving states. Each new
                        // BetInProcessStep starts another timer.
                        viewModelScope.launch { runBetTimer(this@PostOnboardingChartViewModelBase) }
                    }

                    is PostOnboardingChartState.FinishedStep -> viewModelScope.launch {
                        // FinishedStep keeps activeBet. Every other state clears it.
                        onChartFinished(this@PostOnboardingChartViewModelBase)
                    }

                    else -> this@PostOnboardingChartViewModelBase.activeBet = null
                }
            }
        }
    }

    companion object {
        val TIMEOUT = 60.seconds
    }
}
