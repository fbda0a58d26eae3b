package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The start button part's view model, under the name RobotCommonActionPart gives it. */
typealias CommonActionViewModel = RobotCommonActionViewModelBase

/** The robot's action button as the part draws it (text and colour resources; null: empty text, primary colour). */
data class CommonActionState(
    val isEnabled: Boolean,
    val isActivated: Boolean,
    val isClickable: Boolean,
    val text: Int?,
    val textColor: Int?,
)

/** True while the action has sent the user to another screen and the loading shows for it. */
class CommonActionStateHolder {
    val loading = MutableStateFlow(false)
}

/** Where the action leads a real account that is not activated: its activation steps. */
class CommonActionRouter(
    private val router: AppRouter,
    private val screens: ScreensProvider,
    private val stateHolder: CommonActionStateHolder,
) {
    fun navigateNext() = router.navigateTo(screens.activation(), false)

    /** The loading is over: the holder no longer waits. */
    fun onLoadingStopped() {
        stateHolder.loading.value = false
    }
}

/** The robot's switch as the start reads it. */
class RobotTradingState(val enabled: StateFlow<Boolean>)

/** The account mode a start is made on, read once (a flow that ends). */
class RobotAccountModeProvider(private val accountModeSelectionUseCase: AccountModeSelectionUseCase) {
    fun getAccountMode(): Flow<AccountMode> = flowOf(accountModeSelectionUseCase.observeAccountMode().value)
}

/** Whether the user may trade on the real account now: an activated user (read once). */
class RobotDealChecks(private val appData: AppDataRepository) {
    fun flow(): Flow<Boolean> = flowOf(appData.isUserEnabled.value)
}

/** The dialog a real-account start gets while its deal checks are not passed: verify the account first. */
class RobotDealDialog(private val dialogsProvider: DialogsProvider, private val router: CommonActionRouter) {
    fun show() = dialogsProvider.show(ShowVerificationAlertEvent { router.navigateNext() })
}

/**
 * The robot's start/stop button: "Start trading" while the robot is off, "Stop the robot" while it
 * runs; a real account that is not activated gets "Start trading on real", which leads to the
 * activation. A start goes through [StartTradingActionSuspend]; the loading shows while it is
 * processed.
 */
class RobotCommonActionViewModelBase(
    val robotTrading: RobotTrading,
    val accountModeProvider: RobotAccountModeProvider,
    val dealChecks: RobotDealChecks,
    val dealDialog: RobotDealDialog,
    val reporter: ReporterApi,
    val router: CommonActionRouter,
    val stateHolder: CommonActionStateHolder,
    private val appData: AppDataRepository,
    val confirmSheets: BetConfirmSheets,
    private val trader: Trader<*>,
    private val startAmountProvider: StartAmountProvider,
    private val currentIndicatorProvider: CurrentIndicatorProvider,
    val stopSheets: StopWarningSheets,
) : BaseViewModel() {

    val tradingState = RobotTradingState(robotTrading.robotTradingEnabled)

    private val processing = MutableStateFlow(false)

    /** The loading overlay: shown while a start is processed or the action waits on another screen. */
    val visibleFlow: Flow<Boolean> = combine(processing, stateHolder.loading) { p, l -> p || l }

    val stateFlow: StateFlow<CommonActionState> = combine(
        robotTrading.robotTradingEnabled, appData.robotRealFlag, appData.isUserEnabled, processing,
    ) { enabled, real, activated, busy ->
        val activate = !enabled && real && !activated
        CommonActionState(
            isEnabled = !busy,
            isActivated = activate,
            isClickable = !busy,
            text = when {
                enabled -> StringResourceIds.stop_the_robot_text
                activate -> StringResourceIds.start_trading_on_real
                else -> StringResourceIds.start_trading
            },
            textColor = null,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CommonActionState(true, false, true, StringResourceIds.start_trading, null))

    fun setLoading(loading: Boolean) {
        stateHolder.loading.value = loading
    }

    fun setProcessing(processing: Boolean) {
        this.processing.value = processing
    }

    /** What the confirmation sheet shows: the start amount of the account, the bet's length, the strategy, the indicator. */
    internal suspend fun confirmParams(): BetConfirmParams {
        val mode = accountModeProvider.getAccountMode().last()
        val oneClickDeals = robotTrading.dialogs.oneClickDeals
        lateinit var params: BetConfirmParams
        params = BetConfirmParams(
            titleIconId = null,
            titleIconUrl = null,
            titleTextId = StringResourceIds.confirm_text,
            titleTextStr = null,
            titleTextPercent = null,
            amount = trader.currencySignProvider.getCurrentSign() + startAmountProvider.getAmount(mode).toInt(),
            betDuration = trader.getTimeSelection().duration,
            strategy = ListItemModel(trader.currentStrategyProvider.strategySelectionUseCase.getStrategyFlow().first()),
            indicator = currentIndicatorProvider.indicatorFlow.first(),
            mode = mode,
            oneClickDealsEnabled = oneClickDeals.value,
            onConfirmClick = { launchAction(ConfirmedTradingAction(this, params)) },
            onSwitchCheckedChangeListener = { oneClickDeals.value = it },
        )
        return params
    }

    /** Runs [action] after the caller's current step (it is dispatched, never run in place). */
    internal fun launchAction(action: ConfirmedTradingAction) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                action()
            } finally {
                setProcessing(false)
            }
        }
    }
}

/**
 * A start the checks let through: without [params] the confirmation sheet shows what the run will
 * use (unless one-click deals are on); with the params the sheet confirmed, or one-click deals, the
 * robot is switched on and its run begins.
 */
internal class ConfirmedTradingAction(
    private val viewModel: RobotCommonActionViewModelBase,
    private val params: BetConfirmParams?,
) {
    suspend operator fun invoke() {
        if (params == null && !viewModel.robotTrading.dialogs.oneClickDeals.value) {
            viewModel.confirmSheets.show(viewModel.confirmParams())
            return
        }
        viewModel.robotTrading.start()
    }
}

/** Shows the start confirmation sheet over the activity. */
class BetConfirmSheets(private val activity: androidx.fragment.app.FragmentActivity) {
    internal fun show(params: BetConfirmParams) =
        BetConfirmBottomSheetDialogFragment(MutableStateFlow(params)).show(activity.supportFragmentManager, "bet_confirm")
}

/** The button's action: a robot that runs is stopped (through its stop warning), else a start is asked for. */
suspend fun performCommonAction(viewModel: RobotCommonActionViewModelBase) {
    if (viewModel.tradingState.enabled.value) viewModel.stopSheets.stop(viewModel.robotTrading)
    else StartTradingActionSuspend(viewModel)()
}

/** The colour [colorRes] in this fragment's theme. */
fun Fragment.resolveColor(colorRes: Int): Int = FloatConverter.resolveColor(requireView(), colorRes)

/** The account a confirmed start trades on, as the confirmation sheet names it. */
typealias BetMode = AccountMode

/** The robot's start prompts. */
class RobotTradingDialogs {
    /**
     * A start over a robot that is already switched on restarts it: the user confirmed that run
     * before, so it goes on without the account's checks.
     */
    suspend fun askConfirmation(hasConflict: Boolean): Boolean = hasConflict

    /** One-click deals: a start opens its deals without the confirmation sheet (the sheet's switch). */
    val oneClickDeals = MutableStateFlow(false)
}
