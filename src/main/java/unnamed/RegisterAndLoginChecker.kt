/*
 * Checks whether the user's register time is close to the server's timestamp. verifyRecentLogin
 * waits for the first non-null user state and fetches the server time. It stores the boolean in
 * the shared params and returns it. A server error is returned unchanged and leaves the params as
 * they were.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import kotlin.math.abs

open class RegisterAndLoginChecker(
    val appData: AppDataRepository,
    val registerAndLoginParams: RegisterAndLoginParams,
    val appRepository: CommonApi
) : LoginVerifier {
    final override suspend fun verifyRecentLogin(): CommonResult<Boolean> = loadAndCheckLogin()

    private suspend fun loadAndCheckLogin(): CommonResult<Boolean> {
        val user = appData.userState.filterNotNull().first()
        // The limit is strict and works in both directions: a difference of 59999 counts as
        // recent, but 60000 does not.
        return checkLoginTimestamp(user.registerTime)
    }

    // Recent when the timestamp is within one minute of the value from the repository
    private suspend fun checkLoginTimestamp(timestamp: Long): CommonResult<Boolean> =
        when (val result = appRepository.getServerTimestamp()) {
            is ResultOk -> (abs(timestamp - result.result) < 60000L)
                .also { registerAndLoginParams.recentLogin = it }
                .let { ResultOk(it) }
            is ResultError -> result
        }
}
