/*
 * When invoked, clears the session held by the repository's user data source.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUpdateDemoBalanceRequest

class UpdateDemoBalanceCoroutine(
    private val repository: UserRepositoryBase,
    private val request: CommonUpdateDemoBalanceRequest
) {

    suspend operator fun invoke() {

        repository.userDataSourceBase.clearSession()
    }
}
