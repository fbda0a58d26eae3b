package unnamed

/** What the stub onboarding pages do when the user finishes them. */
interface StubOnboardingCallbacks {
    fun onFinishOnboarding()
}
