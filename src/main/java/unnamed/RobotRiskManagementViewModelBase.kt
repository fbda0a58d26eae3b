/*
 * Drives a robot's risk-management screen, where a maximum profit and a loss limit each have a
 * switch, an input field and a result. onInit starts coroutines that copy the use cases' switch
 * states, the account's saved or default amounts and the currency into private state flows. It
 * then combines the balance with both inputs to derive the results. User actions write back
 * through the use cases. A blocked limit emits sheet data that onInit's collectors decorate and
 * open, so onInit must run first: these shared flows have no replay, and an emission with no
 * collector is lost.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The loss-limit-removed experiment is read only once, at construction, and nothing else keeps it.
 */
class RobotRiskManagementViewModelBase(
    private val callbacks: RiskManagementCallbacks,
    private val events: AnalyticsEvents,
    internal val appData: AppData,
    private val reporter: ReporterApi,
    private val dialogsProvider: DialogsProvider,
    internal val robotBottomSheetDialogsDataFactory: RobotBottomSheetDialogsDataFactory,
    private val viewPagerBottomSheetDataProvider: ViewPagerBottomSheetDataProvider,
    private val riskManagementChangeUseCaseApi: RiskManagementChangeUseCaseApi,
    private val tradingDefaultsProvider: TradingDefaultsProvider,
    lossLimitRemovedLocalExperiment: LossLimitRemovedExperiment,
    private val lossProfitLimitPopupLocalExperiment: LossProfitLimitPopupExperiment,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    private val profitLimitUseCase: ProfitLimitUseCase,
    private val lossLimitUseCase: LossLimitUseCase,
    internal val featureFlagValueManager: FeatureFlagValueManager,
    private val ffLocalExperiment: FeatureFlagsLocalExperiment,
) : BaseViewModel(), RiskManagementViewModelContract {

    // Balance of the account picked by the current account mode
    private val balanceFlow: Flow<Double> = combineAccountFlows(
        appData.userState.filterNotNull().map { it.realBalance },
        appData.userState.filterNotNull().map { it.demoBalance },
        accountModeSelectionUseCase,
        appData,
    ).map { it.value }

    /**
     * isAvailable comes from the profit feature flag and isChecked from the profit use case; both
     * are set in onInit.
     */
    private val profitSwitchState: MutableStateFlow<LimitSwitchState> = MutableStateFlow(LimitSwitchState())
    val profitSwitch: StateFlow<LimitSwitchState> = profitSwitchState.asStateFlow()

    /**
     * Holds amount, currency and isEnabled; onInit fills each from a different source.
     */
    private val profitInputState: MutableStateFlow<LimitInputState> = MutableStateFlow(LimitInputState())
    val profitInput: StateFlow<LimitInputState> = profitInputState.asStateFlow()

    /**
     * Shows balance plus the profit amount once onInit's combine runs.
     */
    private val profitResultState: MutableStateFlow<LimitResultState> = MutableStateFlow(LimitResultState())
    val profitResult: StateFlow<LimitResultState> = profitResultState.asStateFlow()

    private val lossSwitchState: MutableStateFlow<LimitSwitchState> = MutableStateFlow(LimitSwitchState())
    val lossSwitch: StateFlow<LimitSwitchState> = lossSwitchState.asStateFlow()

    private val lossInputState: MutableStateFlow<LimitInputState> = MutableStateFlow(LimitInputState())
    val lossInput: StateFlow<LimitInputState> = lossInputState.asStateFlow()

    /**
     * Shows balance minus the loss amount, never below zero, because a larger loss is first
     * lowered to the balance.
     */
    private val lossResultState: MutableStateFlow<LimitResultState> = MutableStateFlow(LimitResultState())
    val lossResult: StateFlow<LimitResultState> = lossResultState.asStateFlow()

    /**
     * Emits CLEAR each time events.clearInputEvents emits; without replay, only collectors present
     * at that moment receive it.
     */
    private val textFieldCommands: MutableSharedFlow<TextFieldCommand> = MutableSharedFlow()
    val textFieldCommandEvents: SharedFlow<TextFieldCommand> = textFieldCommands.asSharedFlow()

    val screenEvents: SharedFlow<Unit> = MutableSharedFlow<Unit>().asSharedFlow()

    /**
     * Fed by showProfitLimitBlockedDialog and the loss click handlers, and drained by the
     * collectors started in onInit.
     */
    private val profitLimitBottomSheetEvents: MutableSharedFlow<BottomSheetData2> = MutableSharedFlow()
    private val lossLimitBottomSheetEvents: MutableSharedFlow<BottomSheetData2> = MutableSharedFlow()

    /** The loss limit's unlock sheet under the name its click handlers emit into. */
    internal val lossLimitBlockFlow: MutableSharedFlow<BottomSheetData2> get() = lossLimitBottomSheetEvents

    /** Which limit field the part focuses next (the field clicks and Done; RobotRiskCollectorCoroutine). */
    val lossLimitEventFlow: MutableSharedFlow<LimitFieldState> = MutableSharedFlow()

    private val lossLimitRemoved: Boolean = lossLimitRemovedLocalExperiment.isTestGroup()

    /**
     * An empty text is not checked, so clearing the field leaves the stored loss limit as it was.
     */
    override fun onLossLimitTextEdit(newValue: String, isFocused: Boolean) {
        if (newValue.isNotEmpty()) {
            launchAction {
                riskManagementChangeUseCaseApi.checkLossLimit(newValue, isFocused)
            }
        }
    }

    override fun onInit() {
        launchAction {
            events.clearInputEvents.collect {
                textFieldCommands.emit(TextFieldCommand.CLEAR)
            }
        }
        launchAction {
            // The account mode joins only to re-read the profit flag on each account switch, and
            // its value is ignored. The field is enabled only when the switch is both checked and
            // available.
            combine(profitLimitUseCase.isChecked, accountModeSelectionUseCase.observeAccountMode()) { isChecked, _ ->
                val isAvailable = featureFlagValueManager.getProfitLimitAllowed()
                profitSwitchState.update { it.copy(isAvailable = isAvailable, isChecked = isChecked) }
                profitInputState.update { it.copy(isEnabled = isChecked && isAvailable) }
            }.collect()
        }
        launchAction {
            // Switch and field follow the same stored flag, so the loss field is editable exactly
            // when its switch is on.
            lossLimitUseCase.isEnabled.collect { isEnabled ->
                lossSwitchState.update { it.copy(isChecked = isEnabled) }
                lossInputState.update { it.copy(isEnabled = isEnabled) }
            }
        }
        // The amount starts as the mode's default maximum profit. On a demo account in the second
        // test group a saved limit is ignored, so a saved 50 still shows the default.
        launchAction {
            combineAccountFlows(
                profitLimitUseCase.realValue,
                profitLimitUseCase.demoValue,
                accountModeSelectionUseCase,
                appData,
            ).collect { limit ->
                profitInputState.update { state ->
                    var amount = tradingDefaultsProvider.getMaxProfit(accountModeSelectionUseCase.observeAccountMode().value)
                    // On a real account, or with the experiment off, a saved limit replaces the default
                    if (accountModeSelectionUseCase.observeAccountMode().value == AccountMode.REAL || !ffLocalExperiment.isSecondTestGroup()) {
                        // A null saved value keeps the default.
                        limit.value?.let { amount = it.toDouble() }
                    }
                    state.copy(amount = amount)
                }
            }
        }
        launchAction {
            // The saved limit for the current account wins, and with none stored the mode's
            // default loss limit is shown.
            combineAccountFlows(
                lossLimitUseCase.realValue,
                lossLimitUseCase.demoValue,
                accountModeSelectionUseCase,
                appData,
            ).collect { limit ->
                lossInputState.update { state ->
                    val amount = limit.value?.toDouble()
                        ?: tradingDefaultsProvider.defaultLossLimit(accountModeSelectionUseCase.observeAccountMode().value)
                    state.copy(amount = amount)
                }
            }
        }
        launchAction {
            // Picks the real or demo currency by account mode and gives it to both inputs, so
            // results share that currency.
            combineAccountFlows(appData.currencyState, appData.currencyFlow, accountModeSelectionUseCase, appData)
                .collect { currency ->
                    profitInputState.update { it.copy(currency = currency.value) }
                    lossInputState.update { it.copy(currency = currency.value) }
                }
        }
        launchAction {
            // Example: balance 100, profit 20, loss 30 gives results 120 and 70. With loss 150,
            // the loss input is set to 100 and the results are skipped. That update re-emits
            // lossInput, so the next pass gives results 120 and 0.
            combine(balanceFlow, profitInput, lossInput) { balance, profit, loss ->
                // A loss limit above the balance is lowered to the balance
                if (loss.amount > balance) {
                    lossInputState.update { it.copy(amount = balance) }
                    return@combine
                }
                profitResultState.update { it.copy(amount = profit.amount + balance, currency = profit.currency) }
                lossResultState.update { it.copy(amount = balance - loss.amount, currency = loss.currency) }
            }.collect()
        }
        launchAction {
            // In the test group the loss limit is switched off again on every init, whatever the
            // user stored.
            if (lossLimitRemoved) {
                lossLimitUseCase.writeIsEnabled { false }
            }
        }
        viewModelScope.launch {
            // The data is stored before the sheet opens, so the sheet reads this copy. Its unlock
            // button reports MAX_LOSS and then opens account activation.
            lossLimitBottomSheetEvents.collect { data ->
                viewPagerBottomSheetDataProvider.setData(
                    data.copy(
                        buttonTextRes = R.string.unlock_btn,
                        onActionButtonClicked = { sendReport(AnalyticsCategory.MAX_LOSS) }
                    )
                )
                callbacks.openViewPagerBottomSheet()
            }
        }
        viewModelScope.launch {
            // Same as the loss collector, but the unlock button reports MAX_PROFIT.
            profitLimitBottomSheetEvents.collect { data ->
                viewPagerBottomSheetDataProvider.setData(
                    data.copy(
                        buttonTextRes = R.string.unlock_btn,
                        onActionButtonClicked = { sendReport(AnalyticsCategory.MAX_PROFIT) }
                    )
                )
                callbacks.openViewPagerBottomSheet()
            }
        }
    }

    /** The loss limit's switch, turned by the user: stored for the next run. */
    fun setLossLimitEnabled(enabled: Boolean) = launchAction { lossLimitUseCase.writeIsEnabled { enabled } }

    /** The maximum profit's switch, turned by the user: stored for the next run. */
    fun setProfitLimitEnabled(enabled: Boolean) = launchAction { profitLimitUseCase.writeIsChecked { enabled } }

    /** The maximum profit typed in its field, stored for the account in use once the field loses the focus. */
    suspend fun setProfitLimitValue(value: String) = riskManagementChangeUseCaseApi.checkProfitLimit(value)

    /**
     * Sends the activation-show event tagged with the limit's category key, then opens account
     * activation.
     */
    fun sendReport(eventPlaceCall: AnalyticsCategory) {
        reporter.sendBatch(
            RegistrationEventType.ACTIVATION_ACCOUNT_SHOW, EventParam(eventPlaceCall.key)
        )
        callbacks.openAccountActivation()
    }

    /**
     * The two group checks are independent: the first group gets the bottom sheet, the second the
     * dialog, and a user in neither gets nothing.
     */
    fun showProfitLimitBlockedDialog() {
        val experiment = lossProfitLimitPopupLocalExperiment
        if (experiment.isTestGroup()) {
            launchAction {
                // The sheet is emitted only after onInit has started the profit collector;
                // otherwise it is dropped.
                profitLimitBottomSheetEvents.emit(robotBottomSheetDialogsDataFactory.create(RiskLimitType.ProfitLimit))
            }
        }
        if (experiment.isSecondTestGroup()) {
            // The dialog's action reports MAX_PROFIT through sendReport, just like the sheet's
            // unlock button.
            dialogsProvider.show(LimitBlockedDialog { sendReport(AnalyticsCategory.MAX_PROFIT) })
        }
    }
}
