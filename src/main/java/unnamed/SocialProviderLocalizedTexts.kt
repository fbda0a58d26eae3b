package unnamed

/**
 * Addresses and texts of a social network's web sign-in (SocialLoginWithWebView): the login page,
 * the page that signs in silently, the script run on it, and the screen's title and description.
 */
interface SocialProviderLocalizedTexts {
    fun getLoginUrl(): String

    fun getSilentLoginUrl(): String

    fun getScriptUrl(): String

    fun getTitleText(): String

    fun getDescriptionText(): String
}

/** The same texts under the name the web sign-ins take them by. */
typealias SocialProviderLocalizedTextsProvider = SocialProviderLocalizedTexts
