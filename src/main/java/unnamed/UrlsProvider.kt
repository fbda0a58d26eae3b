package unnamed

/** Addresses for the privacy-policy page: the page itself and the script run on it once loaded. */
interface UrlsProvider {
    fun getPrivacyPolicyUrl(): String

    fun getScriptUrl(): String
}
