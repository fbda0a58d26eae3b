/*
 * Keeps three cards as private mutable flows seeded from accountModelProviderApi: the account
 * type, the balance and the title, each exposed read-only. onInit starts three collectors, for the
 * account mode, the user state and the cached accounts. Each collector ends in
 * refreshAccountDetails, which reads the current mode and user info to put the matching balance
 * and currency sign into the title. changeAccount writes the chosen mode, or hands a demo choice
 * to demoAccountClick, which reaches the flows and indicator logic through the internal accessors.
 */
package unnamed

import android.text.TextUtils
import com.api.core.backend.domain.models.responseModels.CommonAccounts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

class RobotAccountSelectionViewModelBase(
    internal val appData: AppDataRepository,
    private val callback: AccountSelectionCallback,
    private val robotScreenStateProvider: RobotScreenStateProviderBase,
    accountSelectionEnabledProvider: AccountSelectionEnabledProvider,
    accountModelProviderApi: AccountModelProviderApi,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    private val currencySignProvider: CurrencySignProvider,
    private val robotTrading: RobotTrading,
    bannerStateProvider: RobotBannerStateProvider,
    userRepositoryApi: UserRepository
) : BaseViewModel() {

    /**
     * The cast throws ClassCastException when any other UserRepository implementation is passed
     * in.
     */
    internal val userRepository = userRepositoryApi as UserRepositoryImpl

    /**
     * This card stands for the real account: it is selected whenever the mode is not DEMO, and it
     * shows realBalance.
     */
    private val accountTypeMutableStateFlow =
        MutableStateFlow(accountModelProviderApi.accountType())
    val accountTypeState = accountTypeMutableStateFlow.asStateFlow()
    /**
     * This card stands for the demo account: it is selected in DEMO mode and shows demoBalance
     * with demoCurrencyCode.
     */
    private val balanceMutableStateFlow =
        MutableStateFlow(accountModelProviderApi.balance)
    val balanceState = balanceMutableStateFlow.asStateFlow()
    private val titleMutableStateFlow = MutableStateFlow(accountModelProviderApi.title())

    private val modeStateFlow = appData.isUserEnabled.asStateFlow()
    // The selected account's title text; none hides it.
    val titleState = titleMutableStateFlow.map { it.title }
    /**
     * Null cached states are skipped, so nothing is emitted until the first non-null account list
     * arrives.
     */
    val modeState: Flow<Boolean> = MultiAccountFlow(appData.cachedState.filterNotNull())
    val accountCountFlow = appData.cachedState.filterNotNull().map { it.accounts.size }
    val accountSelectionEnabled = accountSelectionEnabledProvider.isEnabled()
    /**
     * Starts true and is only ever set to false here, once both balance ids are nonzero.
     */
    private val loadingMutableStateFlow = MutableStateFlow(true)
    val loadingState = loadingMutableStateFlow.asStateFlow()
    val bannerState = bannerStateProvider.bannerState

    /**
     * DEMO maps to DefaultIndicators, and every other mode (for example REAL) maps to
     * RealAccountActivation.
     */
    private fun applyAccountMode(accountMode: AccountMode) {
        val state = if (accountMode == AccountMode.DEMO) {
            IndicatorState.DefaultIndicators
        } else {
            IndicatorState.RealAccountActivation
        }
        robotScreenStateProvider.setState(state)
    }

    private suspend fun refreshAccountDetails() {
        // Suspends until userState holds a non-null value, then uses only that single snapshot.
        val userInfo = appData.userState.filterNotNull().first()
        // The mode selected now (the flow is a StateFlow: it never completes).
        val selectedAccountMode = accountModeSelectionUseCase.accountModeFlow().value
        val amount = if (selectedAccountMode == AccountMode.DEMO) {
            userInfo.demoBalance
        } else {
            userInfo.realBalance
        }
        // The sign and the amount are picked by the same mode, so a demo title pairs demoBalance
        // with the demo sign.
        val currencySign = currencySignProvider.getCurrencySign(isDemo = selectedAccountMode == AccountMode.DEMO)
        // Only currencyAmount changes, and copy keeps the title resource and icon that the mode
        // collector set.
        titleMutableStateFlow.update { it.copy(currencyAmount = it.currencyAmount.of(amount, currencySign)) }
    }

    override fun onInit() {
        SharedTaskHolder.launchAction(this) {
            // Collecting a StateFlow never returns, so this task runs until its scope is
            // cancelled.
            accountModeSelectionUseCase.accountModeFlow().collect { accountMode ->
                val isDemoAccount = accountMode == AccountMode.DEMO
                accountTypeMutableStateFlow.update { it.copy(isSelected = !isDemoAccount) }
                balanceMutableStateFlow.update { it.copy(isSelected = isDemoAccount) }
                titleMutableStateFlow.update {
                    it.copy(
                        titleResId = if (isDemoAccount) StringResourceIds.main_robot_demo_account_text else StringResourceIds.main_robot_real_account_text,
                        isRealGroup = !isDemoAccount,
                        iconResId = if (isDemoAccount) DrawableIds2.ic_robot_account_demo else DrawableIds2.ic_robot_account_real
                    )
                }
                // Runs after the title resources switch, so the amount shown matches the newly
                // selected mode's balance.
                refreshAccountDetails()
                // The indicator state changes only when the user is not enabled and the robot is
                // not running. Otherwise the screen state is left alone.
                if (!appData.isUserEnabled.value && !robotTrading.isRunning.value) {
                    applyAccountMode(accountMode)
                }
            }
        }

        SharedTaskHolder.launchAction(this) {
            appData.userState.filterNotNull().collect { userInfo ->
                if (userInfo.realBalanceId != 0L && userInfo.demoBalanceId != 0L) {
                    loadingMutableStateFlow.value = false
                }
                // The real card's amount is updated only when the sign is not all digits. For
                // example, a sign of "123" keeps the previous amount.
                if (!TextUtils.isDigitsOnly(userInfo.currencySign)) {
                    accountTypeMutableStateFlow.update {
                        it.copy(
                            currencyAmount = it.currencyAmount.of(
                                userInfo.realBalance,
                                userInfo.currencyCode
                            )
                        )
                    }
                }
                // The demo card is updated on every user state emission, with no condition.
                balanceMutableStateFlow.update {
                    it.copy(
                        currencyAmount = it.currencyAmount.of(
                            userInfo.demoBalance,
                            userInfo.demoCurrencyCode
                        )
                    )
                }
                refreshAccountDetails()
            }
        }

        SharedTaskHolder.launchAction(this) {
            // The account list itself is ignored, and each emission only re-runs the title
            // refresh.
            appData.cachedState.filterNotNull().collect {
                refreshAccountDetails()
            }
        }
    }

    /** Trades on the card's account from now on: the mode is stored and the cards follow it (demo: demoAccountClick). */
    fun changeAccount(context: AccountContext) {
        // The launched work belongs to viewModelScope and is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            if (context == AccountContext.DEMO) demoAccountClick(this@RobotAccountSelectionViewModelBase)
            else accountModeSelectionUseCase.updateAccountMode { AccountMode.REAL }
        }
    }

    // The demo click's reads (demoAccountClick), under the names it takes them by.
    internal val accountModeUseCase get() = accountModeSelectionUseCase
    /**
     * Exposed as mutable flows so that demoAccountClick can update the card selection directly.
     */
    internal val accountTypeFlow get() = accountTypeMutableStateFlow
    internal val balanceFlow get() = balanceMutableStateFlow
    internal fun onAccountModeSelected(accountMode: AccountMode) = applyAccountMode(accountMode)

    /** More than two accounts: the list of accounts. */
    fun changeAccount() = callback.openAccountSelection()

    /**
     * Runs in a coroutine because openDeposit is called from viewModelScope rather than called
     * directly.
     */
    fun openDeposit() {
        viewModelScope.launch { callback.openDeposit() }
    }

    // Emits whether more than two accounts are available
    private class MultiAccountFlow(
        private val f: Flow<CommonAccounts>
    ) : Flow<Boolean> {
        /**
         * Emits one Boolean per upstream value without deduplication. For example, three accounts
         * emit true and two accounts emit false.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            f.collect { commonAccounts ->
                collector.emit(commonAccounts.accounts.size > 2)
            }
        }
    }
}
