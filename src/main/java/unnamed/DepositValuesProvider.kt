package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Provides deposit values per currency.
 * Recommended deposits can be replaced at any time.
 * Default deposits are looked up by lower-case currency code; a missing one
 * gives 0 (no deposit known) and starts a background load.
 */
class DepositValuesProvider(
    private val appData: AppDataRepository,
    private val reporter: ReporterApi,
    private val currencySignProvider: CurrencySignProvider
) : DepositValues {

    private var depositJob: Job? = null

    private val recommendedDeposits = MutableStateFlow<Map<String, Int>>(emptyMap())

    override fun setRecommendedDeposits(deposits: Map<String, Int>) {
        recommendedDeposits.value = deposits
    }

    /**
     * Falls back to the provider's currency code when none is given.
     */
    override suspend fun getRecommendedDeposit(currencyCode: String?) =
        getDeposit(currencyCode ?: currencySignProvider.getCurrencyCode(true))

    private val defaultDeposits = MutableStateFlow<Map<String, Int>>(emptyMap())
    override fun setDefaultDeposits(deposits: Map<String, Int>) {
        defaultDeposits.value = deposits
    }

    /**
     * Read-only view of the default deposits, so setDefaultDeposits wakes a waiting load.
     */
    val depositMap: StateFlow<Map<String, Int>> =
        defaultDeposits.asStateFlow()

    private fun getDeposit(ccode: String): Int {
        // Keys are matched in lower case, so deposit maps must use lower-case currency codes.
        return depositMap.value[ccode.lowercase()] ?: run {
            val fractionDigits = currencySignProvider.findCurrency(ccode).defaultFractionDigits
            // only one background load runs at a time
            if (depositJob?.isActive != true) {
                // Runs in ApplicationScope, so the load continues after the calling coroutine
                // ends.
                depositJob = ApplicationScope.launch { loadDeposits(ccode) }
            }
            // No deposit is known yet: 0, which callers take as missing.
            0
        }
    }

    override suspend fun getRecommendedDepositWithSign(): String {
        val deposit = getRecommendedDeposit(null)
        // A deposit of 0 counts as missing, and the USD deposit is shown instead.
        val text = if (deposit != 0) {
            formatAmount(deposit, appData.currencyState.value.uppercase())
        } else {
            formatAmount(getDeposit("usd".uppercase()), "usd".uppercase())
        }
        // prefixed with a left-to-right embedding mark
        return "\u202a" + toDisplayAmount(text)
    }

    private fun formatAmount(amount: Int, currencyCode: String): String {
        val currencyFormat = try {
            // This code is not an ISO currency, so it gets the locale's currency format with its
            // own symbol.
            if (currencyCode == "DEMO") {
                val format = NumberFormat.getCurrencyInstance()
                val symbols = DecimalFormatSymbols.getInstance()
                symbols.currencySymbol = "\u0110"
                (format as DecimalFormat).decimalFormatSymbols = symbols
                format
            } else {
                val format = NumberFormat.getCurrencyInstance()
                format.currency = Currency.getInstance(currencyCode)
                format
            }
        } catch (e: IllegalArgumentException) {
            // unknown currency codes fall back to the plain number followed by the code
            return DecimalFormat("###,###,##0").format(amount) + " $currencyCode".uppercase()
        }
        // Whole units only. For example, 100 in USD under a US locale gives "$100", not "$100.00".
        currencyFormat.maximumFractionDigits = 0
        return currencyFormat.format(amount)
    }

    private suspend fun loadDeposits(currency: String) {
        // Waits up to 20 seconds for the default map to gain this currency; it returns at once if
        // the currency is already there. Null means the wait timed out.
        val response = withTimeoutOrNull(TIMEOUT_DURATION) {
            depositMap.first { it.containsKey(currency.lowercase()) }
        }

        if (response == null) {
            reporter.sendBatch(
                AnalyticsEvent.RECOMMENDED_DEPOSIT_CURRENCY_NOT_FOUND,
                EventParam(currency, "currency_code")
            )
        }
    }

    companion object {
        private val TIMEOUT_DURATION = 20.toDuration(DurationUnit.SECONDS)
    }
}
