/*
 * Tracks the currency chosen at registration among the currencies the repository marks valid for
 * registration. These are sorted by orderAtRegistration, and entries matching UsdtCurrencyFilter
 * are removed when crypto is disabled for the current config. getValidCurrencies feeds both the
 * check in selectCurrency and the list built by getCurrencies. The shared selectedCurrency is
 * filled lazily by getSelectedCurrency, falling back to a USD entry when no valid currency exists.
 */
package unnamed

import com.api.core.backend.repositories.currency.models.CommonCurrency
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class RegistrationCurrenciesUseCaseBase(
    private val appDataRepository: AppDataRepository,
    private val cryptoEnablementProvider: CryptoEnablementProvider
) : RegistrationCurrenciesUseCase {

    private var selectedCurrency: RegistrationCurrency? = null

    override suspend fun selectCurrency(currency: RegistrationCurrency) {
        // Only the symbol is compared, and a currency not in the valid list is ignored without any
        // error.
        if (!getValidCurrencies().map { it.symbol }.contains(currency.symbol)) return
        selectedCurrency = currency
    }

    override fun getSelectedCurrency(): RegistrationCurrency {
        if (selectedCurrency == null) {
            // Blocks the calling thread until both repository flows have emitted what
            // getValidCurrencies waits for.
            runBlocking {
                val defaultCurrency = getValidCurrencies().firstOrNull()
                selectedCurrency = defaultCurrency?.let {
                    toCurrencyItem(it, isSelected = true)
                } ?: RegistrationCurrency(
                    symbol = "$",
                    code = "usd".uppercase(),
                    visibleName = "USD",
                    isSelected = true
                )
            }
        }
        return selectedCurrency!!
    }

    override suspend fun getCurrencies(): ArrayList<RegistrationCurrency> {
        val currencies = getValidCurrencies()

        val result = ArrayList<RegistrationCurrency>()
        currencies.forEach {
            // After the first call the selection is cached, and any currency sharing the selected
            // symbol is marked selected.
            val currencyItem = toCurrencyItem(it, it.symbol == getSelectedCurrency().symbol)
            result.add(currencyItem)
        }

        return result
    }

    suspend fun getValidCurrencies(): List<CommonCurrency> {
        val commonCurrencies = appDataRepository.currenciesState.first().currency

        val sortedCurrencies =
            commonCurrencies.filter { it.validForRegistration }.sortedWith(CurrencyCodeComparator())
                .toMutableList()

        // Suspends until a non-null config is emitted.
        val config = appDataRepository.commonConfig.filterNotNull().first()
        if (!cryptoEnablementProvider.isCryptoEnabled(config)) {
            sortedCurrencies.removeAll(UsdtCurrencyFilter)
        }

        return sortedCurrencies
    }

    /**
     * The visible name is the symbol, except for USDT, which shows its code.
     */
    private fun toCurrencyItem(
        it: CommonCurrency,
        isSelected: Boolean
    ) = RegistrationCurrency(
        symbol = it.symbol,
        code = it.code,
        visibleName = if (it.code.equals("USDT")) "USDT" else it.symbol,
        isSelected = isSelected
    )

    class CurrencyCodeComparator : Comparator<CommonCurrency> {
        override fun compare(o1: CommonCurrency, o2: CommonCurrency): Int {
            // Sorts ascending by orderAtRegistration; sortedWith is stable, so ties keep the
            // repository's order.
            return compareValues(o1.orderAtRegistration, o2.orderAtRegistration)
        }
    }
}
