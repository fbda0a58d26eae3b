/*
 * Routes the authorization flow's callbacks: navigation calls go to the router with screens from
 * the screens provider, and registration and login events are forwarded unchanged to the base
 * registration callback. The two suspend entry points choose the first screen after startup or
 * after registration. That choice first checks the post-onboarding experiment for a user who is
 * not logged in, then reads the current value of the is-show flow to pick the platform or the
 * robot screen.
 */
package unnamed

import kotlinx.coroutines.flow.first

class AuthorizationCallbacksImpl(
    val router: Router,
    val screensProvider: ScreensProvider,
    val baseRegistrationCallback: BaseRegistrationCallback,
    val isShowUseCaseApi: IsShowUseCase,
    val postOnboardingLocalExperiment: PostOnboardingExperiment,
    val postOnboardingFirstTimeShownProvider: PostOnboardingFirstTimeShownProvider
) : AuthorizationCallbacks {
    /**
     * openForgotPassword and pause push onto the back stack, while switchToLogin and
     * switchToRegistration replace the current screen.
     */
    override fun openForgotPassword() {
        router.navigateTo(screensProvider.forgetPassword())
    }

    override fun openDuoAuth() {
        router.navigateTo(screensProvider.duoAuth())
    }

    /**
     * Leaves the two-factor screen by popping the back stack, pairing with openDuoAuth, which
     * pushed it.
     */
    override fun closeDuoAuth() {
        router.exit()
    }

    override fun switchToLogin() {
        router.replaceScreen(screensProvider.login(), false)
    }

    override fun switchToRegistration() {
        router.replaceScreen(screensProvider.registration(), false)
    }

    suspend fun navigateToFirstScreen(loggedIn: Boolean) {
        // Only a user who is not logged in, with the experiment enabled, reaches post-onboarding;
        // the status is recorded before navigating, and the early return skips the is-show lookup.
        if (postOnboardingLocalExperiment.isEnabled() && !loggedIn) {
            postOnboardingFirstTimeShownProvider.setStatus(ScreenSource.Registration)
            router.navigateTo(screensProvider.postOnboarding())
            return
        }

        // first() suspends until the flow emits and takes only that value, so a flow that never
        // emits leaves this call suspended.
        val isShow: Boolean = isShowUseCaseApi.observeIsShow().first()
        val nextScreen = when {
            isShow -> screensProvider.platform()
            else -> screensProvider.robot()
        }
        router.navigateTo(nextScreen)
    }

    override suspend fun startAsync() {
        // Passing true bypasses the post-onboarding branch, so startup always goes to the platform
        // or robot screen.
        navigateToFirstScreen(loggedIn = true)
    }

    override suspend fun onRegistrationComplete() {
        // The negated is-show value becomes loggedIn. When is-show is false, loggedIn is true and
        // the experiment is skipped; when it is true, an enabled experiment sends the user to
        // post-onboarding. The flow is read again inside navigateToFirstScreen.
        val isStub: Boolean = !isShowUseCaseApi.observeIsShow().first()
        navigateToFirstScreen(isStub)
    }

    override fun onRegistrationStarted() {
        baseRegistrationCallback.onRegistrationStarted()
    }

    override fun onRegistrationFailed() {
        baseRegistrationCallback.onRegistrationFailed()
    }

    override fun onRegistrationCancelled() {
        baseRegistrationCallback.onRegistrationCancelled()
    }

    override fun onLoginStarted() {
        baseRegistrationCallback.onLoginStarted()
    }

    override fun onLoginFailed() {
        baseRegistrationCallback.onLoginFailed()
    }

    override fun onVerificationRequired() {
        baseRegistrationCallback.onVerificationRequired()
    }
}
