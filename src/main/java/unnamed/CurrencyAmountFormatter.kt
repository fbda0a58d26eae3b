/*
 * Formats an account amount as a whole-number currency string in the default locale, with Arabic
 * digits converted and a fixed marker character in front.
 */
package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

internal class CurrencyAmountFormatter(private val currencyInfo: CurrencyInfo) : () -> String {

    override fun invoke(): String {
        // The fraction is truncated, for example 12.9 becomes 12.
        val amount = currencyInfo.amount.toInt()
        val cur = currencyInfo.currency.uppercase(Locale.ROOT)
        val formatter = try {
            NumberFormat.getCurrencyInstance().apply {
                // DEMO keeps the locale's currency pattern but uses a custom symbol, because it is
                // not a currency code.
                if (cur == DEMO){
                    val df = DecimalFormatSymbols.getInstance().apply {
                        currencySymbol = "\u0110"
                    }
                    (this as DecimalFormat).decimalFormatSymbols = df
                }
                else
                    currency = Currency.getInstance(cur)
            }
        } catch (e: IllegalArgumentException) {
            // Currency.getInstance rejects unknown codes, so those fall back to grouped digits
            // plus the code, for example 1234567 and XYZ give 1,234,567 XYZ.
            return ("" + DecimalFormat("###,###,##0").format(amount) + " " + cur.uppercase(Locale.ROOT)).run {
                CommonUtils.convertArabicDigits(this)
            }.let { "\u202a" + it }
        }

        formatter.maximumFractionDigits = FRACTION_DIGITS
        return formatter.run { "\u202a" + CommonUtils.convertArabicDigits(format(amount)) }
    }

    companion object {
        private const val DEMO = "DEMO"
        private const val FRACTION_DIGITS = 0
    }
}
