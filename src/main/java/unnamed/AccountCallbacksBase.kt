/*
 * Turns each account-screen action into a navigation, a screen-starter call or a logout, and sends
 * an analytics event first for withdrawal, activation, banner and logout. Navigation goes through
 * the router with a screen from the screens provider, and every navigateTo call here passes false
 * as its second argument. openWithdrawal, openDeposit and logout are suspend functions, so they
 * can only be called from a coroutine.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

class AccountCallbacksBase(
    private val router: Router,
    private val screensProvider: ScreensProvider,
    private val depositScreenStarter: DepositScreenStarter,
    private val withdrawScreenStarter: WithdrawScreenStarter,
    private val reporter: ReporterApi,
    private val appData: AppDataRepository,
    private val logoutManager: LogoutManager,
    private val events: EventsFlowsProvider,
    private val screenToChatTransitionProvider: ScreenToChatTransitionProvider
) : AccountCallbacks {

    // Аккаунт
    override fun openAccount() {
        // Stores "Account" as the current screen in the chat transition provider before
        // navigating.
        screenToChatTransitionProvider.currentScreen.value = "Account"
        router.navigateTo(screensProvider.account(), false)
    }

    // Выплаты
    override suspend fun openWithdrawal() {
        reporter.sendOptionalDefaults(AnalyticsEvent.SCREEN_WV_WITHDRAW)
        withdrawScreenStarter.start()
    }

    // Главный экран
    override fun openMain() {
        router.navigateTo(screensProvider.platform(), false)
    }

    // Профиль
    override fun openProfile() {
        router.navigateTo(screensProvider.profile(), false)
    }

    override fun openAccountActivation() {
        reporter.sendOptionalDefaults(
            AnalyticsEvent.ACTIVATION_ACCOUNT_SHOW,
            ScreenNameParam("Account")
        )
        router.navigateTo(screensProvider.activation(), false)
    }

    // Пополнить
    override suspend fun openDeposit() {
        depositScreenStarter.start(AnalyticsCategory.ACCOUNT)
    }

    // Выйти
    override suspend fun logout() {
        // The account property is "Our" when the short user state holds a value and "Wrong" when
        // it is null.
        reporter.sendOptionalDefaults(AnalyticsEvent.LOGOUT, AccountProperty(if (appData.shortUserState.value != null) "Our" else "Wrong"))
        reporter.sendOptionalDefaults(AnalyticsEvent.SCREEN_REGISTRATION, ScreenNameParam("Logout"))
        // Both analytics events are sent and the logout flow emits before the logout manager is
        // called.
        events.logoutFlow.emit(Unit)

        logoutManager.logout(true)
    }

    /**
     * Works like openAccountActivation, but reports "Account banner" as the screen name.
     */
    override fun openAccountBanner() {
        reporter.sendOptionalDefaults(
            AnalyticsEvent.ACTIVATION_ACCOUNT_SHOW,
            ScreenNameParam("Account banner")
        )
        router.navigateTo(screensProvider.activation(), false)
    }
}
