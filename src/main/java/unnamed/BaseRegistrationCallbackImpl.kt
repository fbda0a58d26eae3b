package unnamed

/**
 * The app's [BaseRegistrationCallback]: the links of the sign-up screens' agreement text open the
 * platform's and the robot's terms and privacy pages over the screens before them.
 */
class BaseRegistrationCallbackImpl(
    private val router: Router,
    private val screensProvider: ScreensProvider,
) : BaseRegistrationCallback {
    override fun onPlatformPolicy() = router.navigateTo(screensProvider.platformPrivacyPolicy())

    override fun onPlatformTerms() = router.navigateTo(screensProvider.platformTermsAndConditions())

    /** No screen of the app shows the platform's public offer, so the link opens nothing. */
    override fun onPlatformPublicOffer() {}

    override fun onOurPrivacy() = router.navigateTo(screensProvider.botPrivacyPolicy())

    override fun onOurTerms() = router.navigateTo(screensProvider.botTermsAndConditions())

    /** The steps of a registration or login: nothing here follows them. */
    override fun onRegistrationStarted() {}
    override fun onRegistrationFailed() {}
    override fun onRegistrationCancelled() {}
    override fun onLoginStarted() {}
    override fun onLoginFailed() {}
    override fun onVerificationRequired() {}
}
