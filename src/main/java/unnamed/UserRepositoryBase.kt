/*
 * Implements the shared user-repository operations on top of an authorization data source and a
 * user data source, passing most calls through the request helpers inherited by delegation so that
 * failures come back as ResultError values. Password login and OAuth registration both go through
 * unwrapLoginResult, which flattens a nested result into a token or an error. Password login also
 * turns a missing ssid into a two-factor error. getUserData writes its outcome into the shared
 * AppData states before returning. Recommended deposits come from the feature flag manager, not
 * from a data source.
 */
package unnamed

import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.responseModels.CommonDefaultResponse
import com.api.core.backend.domain.models.responseModels.CommonDuoAuthLoginResponse
import com.api.core.backend.domain.models.responseModels.CommonMinimumDeposit
import com.api.core.backend.domain.models.responseModels.CommonRecommendedDeposit
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.api.core.backend.repositories.user.models.common.CommonAccountActivationRequest
import com.api.core.backend.repositories.user.models.common.CommonAddUserRequest
import com.api.core.backend.repositories.user.models.common.CommonAvatar
import com.api.core.backend.repositories.user.models.common.CommonChangeUserDataRequest
import com.api.core.backend.repositories.user.models.common.CommonGetUserDataRequest
import com.api.core.backend.repositories.user.models.common.CommonLoginOAuthRequest
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterOAuthRequest
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.api.core.backend.repositories.user.models.common.CommonUpdateDemoBalanceRequest
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.api.core.backend.repositories.user.models.requests.AccountActivationRequest
import com.api.core.backend.repositories.user.models.requests.AddUserRequest
import com.api.core.backend.repositories.user.models.requests.ChangeChangeUserDataRequest
import com.api.core.backend.repositories.user.models.requests.GetUserDataRequest
import com.api.core.backend.repositories.user.models.requests.LoginOAuthRequest
import com.api.core.backend.repositories.user.models.requests.RegisterOAuthRequest
import com.api.core.backend.repositories.user.models.responses.CommonAvatarResponse
import com.api.core.backend.repositories.user.models.responses.CommonLoginResponse

/**
 * Members of SafeRequestsApi are forwarded to saveRequestsApi by delegation, and the helpers
 * called unqualified below are resolved against that interface; resultFromError is overridden
 * further down but still forwards to the same object.
 */
abstract class UserRepositoryBase(
    internal val userDataSourceBase: UserDataSourceApi,
    private val authorizationDataSource: UserAuthApi,
    private val saveRequestsApi: SafeRequestsApi,
    private val appData: AppData,
    private val featureFlagValueManager: FeatureFlagValueManager
) : UserRepository,
    SafeRequestsApi by saveRequestsApi {

    override suspend fun login(request: CommonLoginRequest): CommonResult<CommonToken> {
        val result: CommonResult<CommonLoginResponse> =
            tryOrNullWithError { authorizationDataSource.login(request) }

        // A failed call returns at once. The cast assumes ResultOk and ResultError are the only
        // outcomes, as the exhaustive when in unwrapLoginResult also assumes.
        if (result !is ResultOk) {
            return unwrapLoginResult(result as ResultError)
        }

        val loginResponse = result.result
        val transformed: CommonResult<CommonLoginResponse> =
            if (loginResponse.ssid.isNullOrEmpty()) { // take this branch for 2fa login
                // Both "Google Authenticator" and "google" map to GOOGLE_AUTH. Any other method
                // value, including null, falls to else and becomes a message error naming the
                // response code.
                when (loginResponse.method) {
                    "Google Authenticator", "google" ->
                        duoAuthLoginError(loginResponse, DuoAuthType.GOOGLE_AUTH)

                    "messenger_fb" ->
                        duoAuthLoginError(loginResponse, DuoAuthType.FB_MESSENGER)

                    "sms" ->
                        duoAuthLoginError(loginResponse, DuoAuthType.SMS)

                    "push" ->
                        duoAuthLoginError(loginResponse, DuoAuthType.PUSH)

                    "email" ->
                        duoAuthLoginError(loginResponse, DuoAuthType.EMAIL)

                    else -> resultFromMessage(
                        "login, ssid is null. code: ${loginResponse.code}"
                    )
                }
            } else {
                ResultOk(loginResponse)
            }
        // Wrapping the transformed result in ResultOk lets the same unwrapper handle this path and
        // the early-failure path above.
        return unwrapLoginResult(ResultOk(transformed))
    }

    /**
     * A second-factor challenge is returned as an error carrying the server token and the channel,
     * so callers must look for CommonError.DuoAuthLogin to continue the login; a null token
     * becomes an empty string.
     */
    private fun duoAuthLoginError(response: CommonLoginResponse, duoAuthType: DuoAuthType) =
        ResultError(
            CommonError.DuoAuthLogin(
                CommonDuoAuthLoginResponse(
                    response.token ?: "",
                    duoAuthType
                )
            )
        )

    /**
     * An outer error (the request failed) and an inner error (two-factor or missing ssid) both
     * become a ResultError with the same error. Only ResultOk(ResultOk(response)) reaches
     * getResult, which turns the response into a CommonToken.
     */
    private fun unwrapLoginResult(result: CommonResult<CommonResult<CommonLoginResponse>>):
            CommonResult<CommonToken> {
        return when (result) {
            is ResultError -> ResultError(result.error)
            is ResultOk -> {
                when (val loginResult = result.result) {
                    is ResultError -> ResultError(loginResult.error)
                    is ResultOk -> ResultOk(loginResult.result.getResult())
                }
            }
        }
    }

    override suspend fun registerWithOAuth(request: CommonRegisterOAuthRequest): CommonResult<CommonToken> {
        return registerOAuthFlow(request)
    }

    override suspend fun loginOAuth(request: CommonLoginOAuthRequest): CommonResult<CommonToken> {
        return loginOAuthFlow(request)
    }

    /**
     * Makes no request; it returns whatever getRecommendedDeposit reads from the feature flags.
     */
    override suspend fun loadProfile(): CommonResult<CommonRecommendedDeposit> {
        return getRecommendedDeposit()
    }

    override suspend fun validateToken(token: CommonToken): CommonResult<CommonUser> {
        return getUserByToken(token)
    }

    override suspend fun getAvatar(): CommonResult<CommonAvatar> {
        val commonResult = tryOrNullWithErrorDefault {
            userDataSourceBase.getAvatar()
        }
        // The success value is cast to CommonAvatarResponse before it is converted with
        // toCommonAvatar.
        return transform(commonResult) {
            (it as CommonAvatarResponse).toCommonAvatar()
        }
    }

    override suspend fun getUserData(request: CommonGetUserDataRequest): CommonResult<CommonShortUser> {
        val response = tryOrNullLegacy {
            userDataSourceBase.getUserData(GetUserDataRequest.fromCommon(request))
        }
        // A successful response whose getUser() is null is turned into a generic OtherError. The
        // block below therefore treats it as a failure and leaves userInDatabaseState unchanged.
        val result: CommonResult<CommonShortUser> = when (response) {
            is ResultOk -> response.result.getUser()?.let { ResultOk(it) } ?: ResultError(CommonError.OtherError())
            is ResultError -> response
        }
        // Side effects on shared app state. Success stores the short user and sets userInDatabaseState
        // to true. UserNotInDatabase sets it to false, and any other error leaves it unchanged.
        // isUserDataLoaded is set to true on every outcome.
        result.also {
            if (it is ResultOk) {
                appData.shortUserState.value = it.result
                appData.userInDatabaseState.value = true
            } else if (it is ResultError) {
                if (it.error is CommonError.UserNotInDatabase) {
                    appData.userInDatabaseState.value = false
                }
            }
            // copy builds a new state value that keeps every other field of regUserState and
            // changes only the loaded flag.
            appData.regUserState.value = appData.regUserState.value.copy(
                isUserDataLoaded = true
            )
        }.run {
            // Returns the same result that the also block has just recorded, so the state writes
            // happen before the caller sees it.
            return this
        }
    }

    /**
     * addUser, changeUserData and activateAccount follow one pattern: convert the common request
     * with fromCommon, call through tryOrNullLegacy, then convert the response with
     * toCommonDefaultResponse inside need.
     */
    override suspend fun addUser(request: CommonAddUserRequest): CommonResult<CommonDefaultResponse> {
        return tryOrNullLegacy {
            userDataSourceBase.addUser(AddUserRequest.fromCommon(request))
        }.need {
            toCommonDefaultResponse()
        }
    }

    override suspend fun changeUserData(request: CommonChangeUserDataRequest): CommonResult<CommonDefaultResponse> {
        return tryOrNullLegacy {
            userDataSourceBase.changeUserData(ChangeChangeUserDataRequest.fromCommon(request))
        }.need {
            toCommonDefaultResponse()
        }
    }

    override suspend fun activateAccount(request: CommonAccountActivationRequest): CommonResult<CommonDefaultResponse> {
        return tryOrNullLegacy {
            userDataSourceBase.activateAccount(AccountActivationRequest.fromCommon(request))
        }.need {
            toCommonDefaultResponse()
        }
    }

    /**
     * The result of the call is discarded, so the caller gets no signal if the demo balance update
     * fails.
     */
    override suspend fun updateDemoBalance(request: CommonUpdateDemoBalanceRequest) {
        tryOrNullWithErrorDefault {
            userDataSourceBase.updateDemoBalance(request)
        }
    }

    override suspend fun sendPayment(paymentId: String, amount: Long): CommonResult<Unit> {
        return tryOrNullWithErrorDefault {
            // UpdateBalanceRequest takes the amount first and the payment id second, the reverse
            // of this method's parameter order.
            userDataSourceBase.sendPayment(UpdateBalanceRequest(amount, paymentId))
        }
    }

    /**
     * Empty here. An override stays open in Kotlin, so a subclass can supply its own sign-out
     * behaviour.
     */
    override fun signOut() {
    }

    /**
     * No errors are tracked; this always returns a fresh NotImplemented error.
     */
    override fun getLastError(): ResultError {
        return ResultError(CommonError.NotImplemented())
    }

    /**
     * No successes are tracked; this always returns DefaultDepositValues wrapped as a minimum
     * deposit.
     */
    override fun getLastSuccess(): ResultOk<CommonMinimumDeposit> {
       return ResultOk(CommonMinimumDeposit(DefaultDepositValues))
    }

    override fun resultFromError(error: CommonError): ResultError {
        return saveRequestsApi.resultFromError(error)
    }

    private suspend fun getUserByToken(token: CommonToken): CommonResult<CommonUser> {
        // This call is not wrapped in a request helper, unlike most of the others in this class.
        val result = userDataSourceBase.uploadMetadata()
        // If getResult throws on the response, the result is NotAuthenticated. If the chain yields
        // null, the elvis below returns uploadMetadata's own result as the error.
        val userResult: CommonResult<CommonUser>? = try {
            result.okValueOrNull()?.getResult()?.let { ResultOk(it) }
        } catch (e: Exception) {
            ResultError(CommonError.NotAuthenticated())
        }
        return userResult ?: result as ResultError
    }

    /**
     * Unlike password login, OAuth login does not check ssid or map two-factor methods; getResult
     * converts the response straight into a token.
     */
    private suspend fun loginOAuthFlow(request: CommonLoginOAuthRequest): CommonResult<CommonToken> {
        val commonResult = tryOrNullWithErrorDefault {
            authorizationDataSource.loginOAuth(LoginOAuthRequest.fromCommon(request))
        }
        return transform(commonResult) { commonLoginResponse ->
            commonLoginResponse.getResult()
        }
    }

    private suspend fun registerOAuthFlow(request: CommonRegisterOAuthRequest): CommonResult<CommonToken> {
        val commonResult = tryOrNullWithErrorDefault {
            authorizationDataSource.registerOAuth(RegisterOAuthRequest.fromCommon(request))
        }
        // registerOAuth yields a result nested inside the request helper's result, so the
        // password-login unwrapper flattens it the same way.
        val result = unwrapLoginResult(commonResult)
        return result
    }

    /**
     * Getting recommended deposit values from the feature flag manager.
     *
     * @return ResultOk with CommonRecommendedDeposit if values were obtained,
     * otherwise ResultError with error NotImplemented
     */
    private suspend fun getRecommendedDeposit(): CommonResult<CommonRecommendedDeposit> {
        // The manager's values go unchanged into CommonRecommendedDeposit. Only a null return
        // produces the NotImplemented error.
        return featureFlagValueManager.getRecommendedDeposit()?.let { values ->
            ResultOk(CommonRecommendedDeposit(values))
        } ?: ResultError(CommonError.NotImplemented())
    }
}
