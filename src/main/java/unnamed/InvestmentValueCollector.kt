/*
 * Formats each emitted money amount as a currency string and shows it on the binding's info card.
 * Known ISO codes use the default locale's currency format. DEMO keeps that format but swaps in
 * its own symbol. Any code that Currency rejects falls back to a plain grouped number followed by
 * the code.
 */
package unnamed

import com.base.feature.robot.robot.investment.screens.RobotInfoCard
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class InvestmentValueCollector(
    private val scope: CoroutineScope,
    private val binder: ActiveRobotParametersBinding
) : FlowCollector<MoneyAmount> {
    override suspend fun emit(value: MoneyAmount) {
        val incomingVal = value

        val card: RobotInfoCard = binder.infoCard
        card.setValue(incomingVal.let { amount ->
            val number = amount.amount
            // Uppercasing with Locale.ROOT makes "usd" match ISO 4217 and "demo" match the DEMO
            // branch whatever the device locale is, for example under Turkish casing rules.
            val currencyCode = amount.currency.uppercase(Locale.ROOT)
            // Prefixes U+202A, the left-to-right embedding mark, so the amount keeps its
            // left-to-right order inside right-to-left text.
            StringBuilder()
                .append("\u202a")
                .append(Companion.formatCurrency(number, currencyCode))
            .toString()
        })
    }

    companion object {

        private fun formatCurrency(number: Number, currencyCode: String): String {
            var currencyFormat = try {
                if (currencyCode == "DEMO") {
                    val formatter = NumberFormat.getCurrencyInstance()
                    formatter.apply {
                        // The edited symbols are set back onto the formatter because DecimalFormat
                        // keeps its own copy of the symbols it is given.
                        val dfs = DecimalFormatSymbols.getInstance()
                        dfs.currencySymbol = "Đ"
                        (this as DecimalFormat).decimalFormatSymbols = dfs
                    }
                } else {
                    val formatter = NumberFormat.getCurrencyInstance()
                    formatter.apply {
                        // Currency.getInstance throws IllegalArgumentException for an unknown
                        // code, and that sends formatting to the fallback below.
                        currency = Currency.getInstance(currencyCode)
                    }
                }.apply {
                    // Integral amounts drop their fraction digits. In a US locale, 1500 formats as
                    // $1,500 rather than $1,500.00.
                    if (number is Long || number is Int) {
                        this.maximumFractionDigits = 0
                    }
                }.format(number)
            } catch (ex: IllegalArgumentException) {
                // In the fallback, 1234.5 with code "ABC" becomes "1,234.50 ABC", and the Int 1234
                // becomes "1,234 ABC". Separators come from the default locale.
                val formatter =
                    if (number is Long || number is Int) {
                        DecimalFormat("###,###,##0")
                    } else {
                        DecimalFormat("###,###,##0.00")
                    }

                formatter.format(number) + " " + currencyCode.uppercase()
            }
            currencyFormat = CommonUtils.convertArabicDigits(currencyFormat)
            return currencyFormat
        }
    }
}
