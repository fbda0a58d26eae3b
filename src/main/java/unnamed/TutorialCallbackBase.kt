/*
 * On a done click, picks the next screen. It navigates to re-registration when the use case
 * reports showing and the experiment is enabled, and to the start screen otherwise.
 */
package unnamed

import kotlinx.coroutines.flow.last

class TutorialCallbackBase(
    @JvmField val router: Router,
    @JvmField val screensProvider: ScreensProvider,
    @JvmField val isShowUseCaseApi: IsShowUseCase,
    @JvmField val reRegistrationRemovedLocalExperiment: ReRegistrationExperiment
) : OnboardingCallback {

    override suspend fun onDoneClick() {
        // last() suspends until the flow completes and takes its final value. It throws on a flow
        // that completes without emitting.
        val isShow = isShowUseCaseApi.observeIsShow().last()
        if (isShow && reRegistrationRemovedLocalExperiment.isEnabled()) {
            val reRegAppScreen = screensProvider.reRegistration()
            router.navigateTo(reRegAppScreen)
        } else {
            val defaultAppScreen = screensProvider.startScreen()
            router.navigateTo(defaultAppScreen)
        }
    }
}
