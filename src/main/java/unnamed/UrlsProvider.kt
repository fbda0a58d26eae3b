package unnamed

/**
 * Addresses of the web page screens: the privacy policy and the script run on it once loaded, and
 * the robot's own privacy policy and terms.
 */
interface UrlsProvider {
    fun getPrivacyPolicyUrl(): String

    fun getScriptUrl(): String

    fun getBotPrivacyPolicyUrl(): String

    fun getBotTermsUrl(): String
}
