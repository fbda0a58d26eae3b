/*
 * Loads the current user through the repository and mirrors each result into shared AppData state.
 * getUser validates the stored token and publishes the full user. getUserData builds a request
 * from the published user plus the stored e-mail. It then records the short user, whether the user
 * is in the database, and that loading finished. Until userState holds a user, every request field
 * except e-mail is null.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonGetUserDataRequest
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.first

class GetUserUseCaseBase(
    val userRepository: UserRepository,
    val emailPreferenceUseCase: EmailPreferenceUseCase,
    val appData: AppData,
) : GetUserUseCase {

    override suspend fun getUser(): CommonResult<CommonUser> {
        return loadUserWithToken()
    }

    override suspend fun getUserData(): CommonResult<CommonShortUser> {
        return loadUserData()
    }

    suspend fun buildRequestParams(): CommonGetUserDataRequest {
        // The user id is read before the e-mail flow is awaited
        val userId = appData.userState.value?.id
        // Currency and country are read after the suspension on the e-mail flow, so they may come
        // from a newer userState than the id.
        return CommonGetUserDataRequest(
            email = emailPreferenceUseCase.flow.first(),
            currency = appData.userState.value?.currencySign,
            userID = userId,
            country = appData.userState.value?.country
        )
    }

    suspend fun loadUserData(): CommonResult<CommonShortUser> {
        return buildRequestParams().let { params ->
            userRepository.getUserData(params).also {
                if (it is ResultOk) {
                    appData.shortUserState.value = it.result
                    appData.userInDatabaseState.value = true
                } else if (it is ResultError) {
                    // Any other error leaves userInDatabaseState as it was.
                    if (it.error is CommonError.UserNotInDatabase) {
                        appData.userInDatabaseState.value = false
                    }
                }
                // This runs for every outcome, so isUserDataLoaded becomes true even after a
                // failed load.
                appData.regUserState.value = appData.regUserState.value.copy(isUserDataLoaded = true)
            }
        }
    }

    suspend fun loadUserWithToken(): CommonResult<CommonUser> {
        // The first token value is awaited; a null token makes !! throw instead of producing a
        // ResultError.
        return userRepository.validateToken(appData.tokenState.first()!!).let {
            // Any result other than ResultOk is replaced by a generic OtherError, so the
            // repository's own error is not passed on.
            when (it) {
                is ResultOk -> {
                    // The returned user object is changed in place before it is published, so the
                    // state and the caller share the demo sign.
                    it.result.apply { demoCurrencySign = "DEMO" }
                    appData.userState.value = it.result
                    it
                }
                else -> ResultError(CommonError.OtherError())
            }
        }
    }
}
