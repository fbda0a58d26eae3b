package unnamed

import com.api.core.backend.domain.models.responseModels.CommonAccount

/**
 * Makes an account the one the user trades on; the account selection's view model calls it select,
 * the robot's parameters dialog execute.
 */
interface AccountSelectionUseCase {
    suspend fun selectAccount(account: CommonAccount)

    suspend fun select(account: CommonAccount) = selectAccount(account)

    suspend fun execute(account: CommonAccount) = selectAccount(account)
}
