package unnamed

/**
 * The texts and colours the agreement line of the registration screens is built from (the terms
 * and privacy links, the app's and the platform's names); [clear] releases what an
 * implementation holds.
 */
interface TermsStrings {
    val termsText: String
    val privacyText: String
    val errorColor: Int
    val primaryColor: Int
    val privacyPolicyText: String
    val platformName: String
    val appName: String

    fun clear()
}
