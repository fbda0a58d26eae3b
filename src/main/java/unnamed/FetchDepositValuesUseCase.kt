/*
 * Implements DepositValuesFetcher on top of UserRepository. Each call unwraps only a ResultOk, and
 * any other result type yields null rather than an exception.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.CommonMinimumDeposit
import com.api.core.backend.domain.models.responseModels.CommonRecommendedDeposit
import com.api.core.backend.domain.models.resultModels.ResultOk

class FetchDepositValuesUseCase(
    private val userRepository: UserRepository,
): DepositValuesFetcher {
    override suspend fun fetchMinimumDeposit(accountId: Long): CommonMinimumDeposit? {
        val loadDeposit = userRepository.getLastSuccess()
        return (loadDeposit as? ResultOk)?.result
    }

    override suspend fun fetchRecommendedDeposit(): CommonRecommendedDeposit? {
        // The recommended deposit comes from the profile load, not from getLastSuccess.
        val loadDeposit = userRepository.loadProfile()
        return (loadDeposit as? ResultOk)?.result
    }

}
