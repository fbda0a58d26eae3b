/*
 * Registers the current user with the backend and retries failed calls, doubling the wait each
 * time. addUser hands off to a private extension in the companion object. On every pass, that
 * extension's loop reads the user, country and currency from appData, builds a request and calls
 * the repository. Success, or an error saying the user is already registered, gives
 * ResultOk(Unit). A missing user gives OurServerError at once.
 */
package unnamed

import java.util.Locale

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonAddUserRequest

import kotlinx.coroutines.delay

open class AddUserRetryUseCase(
        val userRepositoryApi: UserRepository,
        val appData: AppData
) : AddUserUseCase {

    override suspend fun addUser(): CommonResult<*> {
        return addUserWithRetry()
    }

    private companion object {

        private suspend fun AddUserRetryUseCase.addUserWithRetry(): CommonResult<*> {
            // retry delay in milliseconds, doubled after each failed attempt
            var delay = 20L
            val maxDelay = 4000L

            while (true) {
                // Read again on each pass, so a user cleared during the waits ends the loop with
                // OurServerError.
                val user = appData.userState.value
                        ?: return ResultError(CommonError.OurServerError())

                val userId = user.id
                val email = user.email

                // Falls back to the device locale's country when there is no placeholder value or
                // the value has no country.
                val country = appData.placeholderState.value
                    ?.country ?: Locale.getDefault().country.toString()
                val currency = appData.currencyState.value

                val addUserRequest = CommonAddUserRequest(
                        userId = userId,
                        country = country,
                        currency = currency,
                        email = email
                )

                return when (val addUserCallResult = userRepositoryApi.addUser(addUserRequest)) {
                    is ResultOk -> {
                        ResultOk(Unit)
                    }
                    is ResultError -> {
                        if (addUserCallResult.error is CommonError.UserAlreadyRegistered) {
                            ResultOk(Unit)
                        } else {
                            // Waits run 20, 40, and so on up to 2560 ms, 5100 ms in all; after the
                            // ninth failure delay is 5120, above 4000, so the call gives up.
                            if (delay > maxDelay)
                                return ResultError(CommonError.OurServerError())
                            delay(delay)
                            delay *= 2
                            continue
                        }
                    }
                }
            }
        }
    }
}
