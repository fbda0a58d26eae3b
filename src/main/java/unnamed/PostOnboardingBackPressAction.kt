package unnamed

/** The post-onboarding chart's back press: swallowed, the screen is left through its own buttons. */
object PostOnboardingBackPressAction : () -> Unit {
    override fun invoke() {}
}
