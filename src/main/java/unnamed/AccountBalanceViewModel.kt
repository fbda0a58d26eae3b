package unnamed

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.flow.Flow

/** The account balance part's view model: the real balance, and deposit/withdraw clicks. */
abstract class AccountBalanceViewModel : BaseViewModel() {
    abstract val balanceFlow: Flow<BalanceWithCurrency?>
    abstract fun onDepositClick()
    abstract fun onWithdrawClick()
}

/** An amount in the currency with code [currency] (e.g. "USD"). */
data class BalanceWithCurrency(val amount: Double, val currency: String)

/**
 * The action of the dialog a not-activated user sees on withdraw: it goes the deposit way, which
 * opens the account activation for such a user.
 */
class WithdrawDialogAction(private val viewModel: AccountBalanceViewModel) : () -> Unit {
    override fun invoke() = viewModel.onDepositClick()
}

/** The amount in the default locale's currency format for [currencyCode]; an unknown code gives the plain number and the code. */
fun Double.formatBalance(currencyCode: String): String = try {
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode.uppercase()) }.format(this)
} catch (e: IllegalArgumentException) {
    DecimalFormat("###,###,##0.00").format(this) + " " + currencyCode.uppercase()
}

/** The text with its digits in the app's digit set (CommonUtils.convertArabicDigits). */
val String.arabicDigits: String get() = CommonUtils.convertArabicDigits(this)
