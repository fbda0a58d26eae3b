/*
 * Produces the current bet's price as display text, or an empty string when there is no bet. The
 * amount is formatted with no fraction digits, passed through convertArabicDigits and prefixed
 * with a Unicode left-to-right embedding mark.
 */
package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class PriceTextProvider(
    private val viewModel: ScreenFragment
) : () ->
String {
    override fun invoke(): String {
        val currentBet = (viewModel.screenViewModel!! as StubGameViewModel).stubGameInteractor.getCurrentBet()
            ?: return ""
        val price = getStringFrom(currentBet.priceValue)
        return StringUtils.concat(
            "\u202a",
            CommonUtils.convertArabicDigits(
                price
            )
        ) ?: ""
    }

    private fun getStringFrom(price: Int?, tokenSymbol: String = "DEMO"): String {
        val token = tokenSymbol.uppercase(Locale.ROOT)
        val nf = try {
            val nf = NumberFormat.getCurrencyInstance()
            // invoke always uses the default token, so this branch runs: it keeps the locale's
            // currency layout but swaps in a custom symbol.
            if (token == "DEMO") {
                val dfs = DecimalFormatSymbols.getInstance().apply {
                    currencySymbol = "\u0110"
                }
                (nf as DecimalFormat).decimalFormatSymbols = dfs
            } else {
                nf.currency = Currency.getInstance(token)
            }
            nf
        } catch (iae: IllegalArgumentException) {
            val format = DecimalFormat("###,###,##0").format(price)
            val symbol = " $token".uppercase(Locale.ROOT)
            return "$format$symbol"
        }
        nf.maximumFractionDigits = 0
        return nf.format(price)
    }
}
