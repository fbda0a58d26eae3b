/*
 * Binds a stream of profit and trading-limit pairs to the robot parameters screen, collecting only
 * while the owner is at least in the given lifecycle state. With the limit enabled, it shows a
 * progress bar and a "profit / maximum" text whose profit part is colored by status. Otherwise it
 * shows the manual-stop title and the off text. formatMoney turns each amount into the currency
 * strings used in that text.
 */
package unnamed

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.Flow

internal suspend fun initFlowCollectors(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair2<ProfitInfo, TradingProfitLimit>>,
    binding: ActiveRobotParametersBinding,
    fragment: ActiveRobotParametersPart
) {
    // repeatOnLifecycle restarts the collection each time the owner reaches the state and cancels
    // it when the owner drops below it.
    owner.repeatOnLifecycle(state) {
        flow.collect { (userProfit, tradingLimit) ->
            binding.profitLimitIcon.loadResourceNormal(tradingLimit.iconResId)
            binding.progressGroup.isVisible = tradingLimit.isEnable
            if (tradingLimit.isEnable) {
                binding.limitTitleText.setText(StringResourceIds.robot_stop_profit_limit)
                val builder = SpannableStringBuilder()
                val userProfitText = userProfit.prefix +
                    ("\u202a" + userProfit.value.formatMoney(userProfit.currency).toDisplayMoney())
                val coloredProfit = SpannableString(userProfitText)
                // The span covers the whole profit string, prefix included, so the " / maximum"
                // part keeps the default text color.
                coloredProfit.setSpan(
                    ForegroundColorSpan(fragment.resolveColor(userProfit.status)),
                    0,
                    coloredProfit.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(coloredProfit)
                builder.append(" / ")
                val maxProfit = tradingLimit.currencyNumber.amount.toInt().formatMoney(tradingLimit.currencyNumber.currency)
                builder.append("\u202a" + maxProfit.toDisplayMoney())
                binding.limitValueText.text = builder
                // Both values pass through toInt, which truncates; for example, a profit of 49.9
                // against a limit of 100.0 shows as progress 49 of 100.
                binding.progressBar.max = tradingLimit.currencyNumber.amount.toInt()
                binding.progressBar.progress = userProfit.value.toInt()
            } else {
                binding.limitTitleText.setText(StringResourceIds.trading_will_stop_manually)
                binding.limitValueText.setText(StringResourceIds.off_text)
            }
        }
    }
}

// Formats an amount in the given currency; "DEMO" gets its own symbol and unknown codes fall back to a plain number.
private inline fun <T : Number> T.formatMoney(currencyCode: String): String {
    val code = currencyCode.uppercase(Locale.ROOT)
    val format = try {
        if (code == "DEMO") {
            val demoFormat = NumberFormat.getCurrencyInstance()
            val symbols = DecimalFormatSymbols.getInstance()
            symbols.currencySymbol = "\u0110"
            (demoFormat as DecimalFormat).decimalFormatSymbols = symbols
            demoFormat
        } else {
            NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(code) }
        }
    } catch (e: IllegalArgumentException) {
        // Reached when Currency.getInstance rejects the code; in an English locale, 1234 with code
        // xyz gives "1,234 XYZ" and 1234.5 gives "1,234.50 XYZ".
        val plainFormat = if (this is Long || this is Int) DecimalFormat("###,###,##0") else DecimalFormat("###,###,##0.00")
        return plainFormat.format(this) + " $code".uppercase(Locale.ROOT)
    }
    if (this is Long || this is Int) {
        // Int and Long inputs show no fraction digits; other numbers keep the format's default
        // fraction digits.
        format.maximumFractionDigits = 0
    }
    return format.format(this)
}
