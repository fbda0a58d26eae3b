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
        router.navigateTo(screensProvider.loginScreen())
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
        router.navigateTo(screensProvider.closeScreen())
    }

    private fun reportQuizEvent(tag: String) {
        reporter.sendOptionalDefaults(AnalyticsEvent.QUIZ, ReportTag(tag))
    }
}
