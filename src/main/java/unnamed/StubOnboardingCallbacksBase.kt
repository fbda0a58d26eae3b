/*
 * Navigates to the stub game screen, then sets the onboarding-passed preference true in a
 * GlobalScope coroutine that navigation does not wait for.
 */
package unnamed

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StubOnboardingCallbacksBase(
    private val screensApi: ScreensProvider,
    private val router: Router,
    private val stubOnboardingPassedUseCase: BooleanPreference,
) : StubOnboardingCallbacks {

    override fun onFinishOnboarding() {
        val screen = screensApi.stubGame()
        router.navigateTo(screen)
        GlobalScope.launch {
            stubOnboardingPassedUseCase.update { true }
        }
    }
}
