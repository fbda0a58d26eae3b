package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
import com.api.core.backend.repositories.user.models.requests.LoginOAuthRequest
import com.api.core.backend.repositories.user.models.requests.RegisterOAuthRequest
import com.api.core.backend.repositories.user.models.responses.CommonLoginResponse
import com.welmefen.core.backend.modelsRequest.LoginOAuthRequestImpl
import com.welmefen.core.backend.modelsRequest.LoginRequestImpl
import com.welmefen.core.backend.modelsRequest.RegisterOAuthRequestImpl
import com.welmefen.core.backend.modelsRequest.RegisterRequestImpl

class AuthorizationDataSourceImpl(
    private val platformHttpService: RequestApi,
    private val platformHttpFullPathsProvider: PlatformHttpFullPathsProvider,
    safeRequestsApi: SafeRequestsApi,
    private val ciSessionProvider: CiSessionProvider
) : BaseDataSource(safeRequestsApi) {

    private val safeRequestsApiImpl = safeRequestsApi as SafeRequestsApiImpl

    /**
     * Errors are wrapped by safeCall into a CommonResult.
     */
    override suspend fun loginUser(request: CommonLoginRequest): CommonResult<CommonLoginResponse> =
        safeCall {
            platformHttpService.login(
                platformHttpFullPathsProvider.loginPath(),
                data = LoginRequestImpl(
                    data = LoginRequestImpl.Data(
                        username = request.login,
                        password = request.password
                    ),
                    captcha = LoginRequestImpl.Captcha(
                        data = LoginRequestImpl.CaptchaData(
                            value = request.token.orEmpty()
                        )
                    )
                )
            ).also {
                // The refresh token is read from nullable tokenInfo, so a missing one is skipped.
                saveRefresh(it.data.tokenInfo?.refreshToken)
            }.toCommonLoginResponse()
        }

    /**
     * Not wrapped in safeCall, so request failures propagate to the caller.
     */
    override suspend fun loginOAuth(request: LoginOAuthRequest): CommonLoginResponse {
        val loginOAuth = platformHttpService.loginOAuth(
            platformHttpFullPathsProvider.loginOAuthPath(),
            data = LoginOAuthRequestImpl(
                data = LoginOAuthRequestImpl.Data(
                    idToken = request.token,
                    userId = request.userId
                ),
                captcha = LoginOAuthRequestImpl.Captcha(
                    data = LoginOAuthRequestImpl.CaptchaData(
                        value = request.captcha
                    )
                )
            )
        )
        saveRefresh(loginOAuth.data.tokenInfo?.refreshToken)
        return loginOAuth.toCommonLoginResponse()
    }

    /**
     * Does nothing when the refresh token is null.
     */
    private suspend fun saveRefresh(refreshToken: String?) {
        refreshToken?.let {
            ciSessionProvider.withSession { it }
        }
    }

    override suspend fun registerOAuth(request: RegisterOAuthRequest): CommonResult<CommonLoginResponse> {
        return safeCall {
            platformHttpService.registerOAuth(
                path = platformHttpFullPathsProvider.registerOAuthPath(),
                body = RegisterOAuthRequestImpl(
                    message = RegisterOAuthRequestImpl.Message(
                        idToken = request.idToken,
                        userId = request.userId,
                        login = request.email,
                        subId = "hi_${request.subId}",
                        currency = request.currency
                    )
                )
            ).also {
                // Here tokenInfo is read as non-null.
                saveRefresh(it.data.tokenInfo.refreshToken)
            }.toCommonLoginResponse()
        }
    }

    suspend fun registerUser(request: CommonRegisterRequest): CommonResult<CommonLoginResponse> {
        return safeCall {
            platformHttpService.register(
                path = platformHttpFullPathsProvider.registerPath(),
                body = RegisterRequestImpl(
                    message = RegisterRequestImpl.Message(
                        login = request.login,
                        password = request.password,
                        subId = "fb${request.subId}",
                        partnerInfo = "hi_${request.subId}",
                        currency = request.currency
                    ),
                    captcha = RegisterRequestImpl.Captcha(
                        data = RegisterRequestImpl.CaptchaData(
                            value = request.captcha.orEmpty()
                        )
                    )
                )
            ).also {
                saveRefresh(it.data.tokenInfo.refreshToken)
            }.toCommonLoginResponse()
        }
    }
}
