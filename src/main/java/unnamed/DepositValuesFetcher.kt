package unnamed

import com.api.core.backend.domain.models.responseModels.CommonMinimumDeposit
import com.api.core.backend.domain.models.responseModels.CommonRecommendedDeposit

/** Fetches the minimum and recommended deposits (FetchDepositValuesUseCase, over UserRepository). */
interface DepositValuesFetcher {
    suspend fun fetchMinimumDeposit(accountId: Long): CommonMinimumDeposit?

    suspend fun fetchRecommendedDeposit(): CommonRecommendedDeposit?
}

/** The deposit values provider under the name DepositLookupCoroutine takes it by. */
typealias DepositValuesProviderBase = DepositValuesProvider
