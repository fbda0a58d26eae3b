/*
 * Renders each InvestmentBalance from the flow into the binding while the lifecycle is at least
 * the given state. The amount is formatted by toPersianMoneyString, then passed through
 * CommonUtils.convertArabicDigits.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

internal class RobotInvestmentFlowCollector4(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<InvestmentBalance>,
    private val viewModel: RobotCurrentInvestmentBinding
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // The leading U+202A left-to-right embedding keeps the formatted amount in
                // left-to-right order.
                viewModel.amountText.text = "\u202A${CommonUtils.convertArabicDigits(it.money.amount.toPersianMoneyString(it.money.currency))}"
                viewModel.titleText.text = it.label
            }
        }
    }

    /**
     * Uses the default-locale currency format. The DEMO code gets a custom symbol instead of a
     * Currency lookup.
     */
    fun Number.toPersianMoneyString(currency: String): String {
        val uppercaseCurrency = currency.uppercase()
        return try {
            val format = NumberFormat.getCurrencyInstance()
            if (uppercaseCurrency == "DEMO") {
                val symbol = DecimalFormatSymbols.getInstance()
                symbol.currencySymbol = "Đ"
                (format as DecimalFormat).decimalFormatSymbols = symbol
            } else {
                val currency = Currency.getInstance(uppercaseCurrency)
                format.currency = currency
            }

            // Int and Long amounts show no fraction digits; for example, 1500 in USD shows no
            // cents.
            if (this is Long || this is Int) {
                format.maximumFractionDigits = 0
            }

            format.format(this)

        } catch (ex: IllegalArgumentException) {
            // An unrecognised code makes Currency.getInstance throw. The fallback prints grouped
            // digits plus the code, so 1500 with xyz gives 1,500 XYZ in a comma-grouping locale.
            val formatter = if (this is Long || this is Int) {
                DecimalFormat("###,###,##0")
            } else {
                DecimalFormat("###,###,##0.00")
            }

            formatter.format(this) + (" " + uppercaseCurrency).uppercase()
        }
    }
}
