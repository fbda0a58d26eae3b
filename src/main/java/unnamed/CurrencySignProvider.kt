package unnamed

import java.util.Currency

/**
 * Currency signs of the user's accounts.
 */
interface CurrencySignProvider {
    /** The sign of the demo account when [isDemo], else of the real account. */
    fun getCurrencySign(isDemo: Boolean): String

    /** The sign of the account the user trades on now. */
    fun getCurrentSign(): String

    /** The currency code of the real account when [isReal], else of the demo account. */
    fun getCurrencyCode(isReal: Boolean): String

    /** The currency of a code, in any case. */
    fun findCurrency(code: String): Currency = Currency.getInstance(code.uppercase())
}
