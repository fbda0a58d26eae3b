package unnamed

/**
 * The screens of the main activity, one [NavRoute] per screen, built on first request
 * ([ScreenRouter] over [ComponentRegistry2]). findInstance looks a built screen up by fragment
 * class name; unregisterClass forgets one, so the next request builds it afresh.
 */
interface ScreensProvider {
    fun findInstance(className: String): NavRoute?
    fun unregisterClass(clazz: Class<out BaseFragment>)
    fun assetParameters(): NavRoute
    fun profile(): NavRoute
    fun changeLanguage(): NavRoute
    fun postOnboardingChart(): NavRoute
    fun stubGame(): NavRoute
    fun platformTermsAndConditions(): NavRoute
    fun welcomeChat(): NavRoute
    fun settings(): NavRoute
    fun accountVerification(): NavRoute
    fun withdraw(): NavRoute
    fun activation(): NavRoute
    fun robot(): NavRoute
    fun botTermsAndConditions(): NavRoute
    fun stubOnboarding(): NavRoute
    fun selectHaveAccount(): NavRoute
    fun stubResults(): NavRoute
    fun launchApp(): NavRoute
    fun startScreen(): NavRoute
    fun login(): NavRoute
    fun support(): NavRoute
    fun platformPrivacyPolicy(): NavRoute
    fun reRegistration(): NavRoute
    fun postOnboarding(): NavRoute
    fun registration(): NavRoute
    fun platform(): NavRoute
    fun chat(): NavRoute
    fun stories(): NavRoute
    fun paywall(): NavRoute
    fun account(): NavRoute
    fun tradingHistory(): NavRoute
    fun forgetPassword(): NavRoute
    fun botPrivacyPolicy(): NavRoute
    fun tutorial(): NavRoute
    fun vpnInstruction(): NavRoute
    fun duoAuth(): NavRoute
    fun deposit(): NavRoute
    /** Where a logged-out user is sent. */
    val authScreen: NavRoute
    /** The screen the Platform tab shows when the platform itself can't be opened. */
    fun platformFallbackRoute(): NavRoute
    /** The screen about the external trading app (ExternalAppOpener): the platform's own. */
    fun externalAppScreen(): NavRoute = platform()
}
