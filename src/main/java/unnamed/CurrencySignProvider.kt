package unnamed

/**
 * Currency signs of the user's accounts.
 */
interface CurrencySignProvider {
    /** The sign of the demo account when [isDemo], else of the real account. */
    fun getCurrencySign(isDemo: Boolean): String

    /** The sign of the account the user trades on now. */
    fun getCurrentSign(): String
}
