/*
 * Predicate that accepts currencies whose code is USDT in any case, such as usdt.
 */
package unnamed

import com.api.core.backend.repositories.currency.models.CommonCurrency

internal object UsdtCurrencyFilter : (CommonCurrency) -> Boolean {
    override fun invoke(currency: CommonCurrency): Boolean {
        return currency.code.equals("USDT", ignoreCase = true)
    }
}
