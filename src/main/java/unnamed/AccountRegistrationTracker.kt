package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountRegistrationTracker(
    private val reporter: ReporterApi,
    private val router: Router,
    private val screensProvider: ScreensProvider,
    private val selectedAccountProvider: SelectedAccountProvider,
) : WelcomeChatCallback {

    /**
     * Clears the selection and starts the sync without navigating anywhere.
     */
    override fun onNotOurAccountClicked() {
        reportQuizEvent("Registration")
        reporter.sendOptionalDefaults(AnalyticsEvent.SCREEN_REGISTRATION, ReportTag("NotOurAccount"))
        selectedAccountProvider.clearSelection()
        // GlobalScope is not tied to this screen, so the sync outlives it. This handler returns
        // before the sync finishes.
        GlobalScope.launch {
            syncAccount()
        }
    }

    override fun onLoginClicked() {
        reportQuizEvent("Login")
        // Confirms the selection before the login screen opens.
        selectedAccountProvider.confirmSelection()
        router.navigateTo(screensProvider.login())
    }

    override fun onLoginAndSync() {
        reportQuizEvent("Login")
        selectedAccountProvider.confirmSelection()
        GlobalScope.launch {
            syncAccount()
        }
    }

    /**
     * Unlike the other handlers, closing reports no analytics event.
     */
    override fun onCloseClicked() {
        router.navigateTo(screensProvider.startScreen())
    }

    /** The user goes on with their account. */
    override fun onSkip() = onLoginAndSync()

    /** The user takes a new account. */
    override fun onComplete() = onNotOurAccountClicked()

    /**
     * The launch runs again, on a launch screen of its own, with the user's choice: the chat
     * passed, it opens the next screen.
     */
    private fun syncAccount() {
        screensProvider.unregisterClass(AnimatedFragment::class.java)
        router.newRootScreen(screensProvider.launchApp(), false)
    }

    private fun reportQuizEvent(tag: String) {
        reporter.sendOptionalDefaults(AnalyticsEvent.QUIZ, ReportTag(tag))
    }
}
