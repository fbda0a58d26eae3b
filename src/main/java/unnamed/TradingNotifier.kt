package unnamed

import java.text.NumberFormat
import java.util.Currency

/**
 * Tells the user that a trade went through (successNotificationCoroutine): the amount and the
 * rate, each in the account's currency, through its notification presenter.
 */
class TradingNotifier(
    val notificationPresenter: TradingNotificationPresenter,
    val currencyProvider: TradingCurrencyProvider,
) {
    companion object {
        /** The amount in the currency's format; a code that is not ISO 4217 follows the number. */
        @JvmStatic
        fun formatAmount(amount: Double, currencyCode: String): String = try {
            NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }
                .format(amount)
        } catch (e: IllegalArgumentException) {
            "${NumberFormat.getNumberInstance().format(amount)} $currencyCode"
        }
    }
}

/** Shows a trade's success notice: its formatted amount and rate. */
interface TradingNotificationPresenter {
    fun show(amount: String, rate: String)
}

/** The account's currency code; what the flag selects no file says (the notice passes false). */
interface TradingCurrencyProvider {
    fun getCurrency(flag: Boolean): String
}
