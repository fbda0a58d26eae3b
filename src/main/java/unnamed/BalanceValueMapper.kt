/*
 * Turns each user value into a balance string and passes it downstream.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.FlowCollector

class BalanceValueMapper(
    private val collector: FlowCollector<String>,
    private val owner: BalanceSessionValue,
) : FlowCollector<CommonUser?> {
    override suspend fun emit(value: CommonUser?) {
        // The sign is fetched again on every emission, so it follows provider changes.
        val currencySign = owner.currencySignProvider.getCurrencySign(false)
        val extract = value?.realBalance
        // For a null user the balance part becomes the literal text null.
        val collectionItem = "$currencySign$extract"
        collector.emit(collectionItem)
    }
}
