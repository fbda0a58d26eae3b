/*
 * Fetches the minimum and maximum bet amounts for each currency through the common API and
 * publishes them to the shared bet-limits state. execute runs this refresh and reports whether
 * data arrived.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.CommonMinMaxBet
import com.api.core.backend.domain.models.resultModels.okValueOrNull

class GetBetMinMaxValuesUseCaseImpl(
    private val appData: AppDataRepository,
    private val appRepositoryApi: CommonApi
): GetBetMinMaxValuesUseCase {

    private suspend fun updateMinMaxCurrencies(): Boolean {
        val minMax: Map<String, CommonMinMaxBet>? = appRepositoryApi
            .getCurrenciesMinMaxAmounts().okValueOrNull()?.amounts
        // When the response fails or has no amounts, the previous limits stay in place and false
        // is returned.
        minMax?.let {
            appData.betLimitsState.value = minMax
        }
        return (minMax != null)
    }

    override suspend fun execute(): Boolean  = updateMinMaxCurrencies()

}
