/*
 * Carries out launch-flow navigation requests by getting a screen from ScreensProvider and handing
 * it to the Router. Most methods navigate at once. onLaunchRegister and navigateToStub instead
 * launch in GlobalScope, so they return before navigation happens and are not cancelled with their
 * caller.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FeatureLaunchAppCallbackImpl(
    private val router: Router,
    private val screensProvider: ScreensProvider,
    private val reporter: ReporterApi,
    private val stubOnboardingPassedUseCase: CheckStubOnboardingPassedUseCase,
    private val postOnboardingFirstTimeShownProvider: PostOnboardingFirstTimeShownProvider
): LaunchAppCallback {
    override fun navigateToRegistration() {
        // The status is recorded before the router call, so it is already set when the
        // registration screen opens.
        postOnboardingFirstTimeShownProvider.setStatus(ScreenSource.Registration)
        router.navigateTo(screensProvider.registration())
    }

    override fun onLaunchRegister() {
        // The analytics batch is sent first, before navigation is scheduled.
        reporter.sendBatch(
            RegistrationEventType.SCREEN_REGISTRATION,
            EventParam(AnalyticsCategory.ACCOUNT.key, "category"),
            EventParam("Loading", "info")
        )
        GlobalScope.launch {
            router.navigateTo(screensProvider.startScreen())
        }
    }

    override fun navigateToHome() {
        // Unlike the other routes, this asks the router for a new root screen instead of calling
        // navigateTo.
        router.newRootScreen(screensProvider.platform(), true)
    }

    override fun navigateToStub() {
        GlobalScope.launch {
            // first() suspends until the flow emits once, then stops collecting. If the value is
            // false the stub onboarding opens; if true, the stub game opens.
            val screen = if (stubOnboardingPassedUseCase.observePassed().first().not()) {
                screensProvider.stubOnboarding()
            } else {
                screensProvider.stubGame()
            }
            router.navigateTo(screen)
        }
    }

    override fun navigateToLogin() {
        router.navigateTo(screensProvider.login())
    }

    override fun navigateToWelcome() {
        router.navigateTo(screensProvider.welcomeChat())
    }

    override fun navigateToTutorial() {
        router.navigateTo(screensProvider.tutorial())
    }

    override fun navigateToChat() {
        router.navigateTo(screensProvider.chat())
    }

    override fun navigateToSelectHaveAccount() {
        router.navigateTo(screensProvider.selectHaveAccount())
    }

    override fun navigateToReRegistration() {
        router.navigateTo(screensProvider.reRegistration())
    }
}
