/*
 * Formats each incoming balance as a currency string and shows it on the view's card together with
 * the update's title.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

class BalanceEmitter(
    private val scope: CoroutineScope,
    private val view: InvestmentView
) : FlowCollector<BalanceUpdate> {

    override suspend fun emit(value: BalanceUpdate) {
        view.card.setValue(
            run {
                val amount: Number = value.balance.amount
                val currency = value.balance.currency.uppercase()
                val format = try {
                    (if (currency == "DEMO") {
                        NumberFormat.getCurrencyInstance().apply {
                            val symbols = DecimalFormatSymbols.getInstance()
                            symbols.currencySymbol = "Đ"
                            (this as DecimalFormat).decimalFormatSymbols = symbols
                        }
                    } else {
                        NumberFormat.getCurrencyInstance().apply {
                            this.currency = Currency.getInstance(currency)
                        }
                    })
                    .apply {
                        // Int and Long amounts are printed without a fraction, so an Int of 1500
                        // shows no cents.
                        if(amount is Long || amount is Int) maximumFractionDigits = 0
                    }
                    .format(amount)
                } catch (e: IllegalArgumentException) {
                    // Currency.getInstance throws IllegalArgumentException for unknown codes. In
                    // that case a plain grouped pattern is used and the code is appended, so the
                    // Double 1234.5 with code XYZ prints as "1,234.50 XYZ" in an English locale.
                    val nf = if(amount is Long || amount is Int)
                        DecimalFormat("###,###,##0")
                    else
                        DecimalFormat("###,###,##0.00")
                    nf.format(amount).plus(" ${currency.uppercase()}")
                }
                // The text is then prefixed with U+202A, the left-to-right embedding mark, so the
                // amount keeps its order inside right-to-left layouts.
                CommonUtils.convertArabicDigits(format)
            }.let { "\u202A$it" }

        )
        view.card.setTitle(value.title)
    }
}
