package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// The types the robot's risk-management view model (RobotRiskManagementViewModelBase) takes and no
// file of the first commit holds, written from its calls.

/** What the risk-management part opens outside itself: the unlock sheet, and the account activation. */
interface RiskManagementCallbacks {
    fun openViewPagerBottomSheet()
    fun openAccountActivation()
}

/** The risk-management part's view model as the part calls it: a loss limit typed, and whether the field had the focus. */
interface RiskManagementViewModelContract {
    fun onLossLimitTextEdit(newValue: String, isFocused: Boolean)
}

/** Whether the limits' unlock popups show: the sheet (test group) or the dialog (second test group); neither unless built so. */
class LossProfitLimitPopupExperiment @JvmOverloads constructor(private val group: Int = 0) {
    fun isTestGroup(): Boolean = group == 1
    fun isSecondTestGroup(): Boolean = group == 2

    /** Either popup shows (the trading options then preload the unlock sheets' pictures). */
    fun isActive(): Boolean = group != 0
}

/** A limit's switch: usable ([isAvailable]) and on ([isChecked]). */
data class LimitSwitchState(val isAvailable: Boolean = true, val isChecked: Boolean = false)

/** A limit's field: editable, its amount and its currency code. */
data class LimitInputState(val isEnabled: Boolean = false, val amount: Double = 0.0, val currency: String = "")

/** The balance a limit leads to: the balance plus the maximum profit, or minus the loss limit. */
data class LimitResultState(val amount: Double = 0.0, val currency: String = "")

/** The risk-management view model under the name its click handlers take it by. */
typealias RobotRiskManagementViewModel = RobotRiskManagementViewModelBase

/** What the limits' fields are told to do. */
enum class TextFieldCommand { CLEAR }

/** Which limit an unlock sheet is about. */
enum class RiskLimitType { ProfitLimit, LossLimit }

/** The dialog that says a limit is locked; [onUnlock] opens the account activation. */
class LimitBlockedDialog(val onUnlock: () -> Unit)

/** A value of the account in use, and that account's mode. */
data class AccountFlowValue<T>(val mode: AccountMode, val value: T)

/**
 * The [real] or the [demo] flow, after the account mode in use: switching the account switches the
 * flow. [appData] is the user's data the two flows read.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNUSED_PARAMETER")
fun <T> combineAccountFlows(
    real: Flow<T>,
    demo: Flow<T>,
    accountModeSelectionUseCase: AccountModeSelectionUseCase,
    appData: AppData,
): Flow<AccountFlowValue<T>> = accountModeSelectionUseCase.observeAccountMode().flatMapLatest { mode ->
    (if (mode == AccountMode.DEMO) demo else real).map { AccountFlowValue(mode, it) }
}

/** Runs [action] in the view model's scope. */
fun BaseViewModel.launchAction(action: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = action)

/** The pages the unlock sheet (DefaultBottomSheetFragment) shows: the last ones set. */
class ViewPagerBottomSheetData : DataProvider<BottomSheetData2> {
    private val data = MutableStateFlow<BottomSheetData2?>(null)

    fun setData(value: BottomSheetData2) {
        data.value = value
    }

    override suspend fun getData(): BottomSheetData2? = data.value

    override val stateFlow: Flow<BottomSheetData2> = data.filterNotNull()
}
