/*
 * Sends password and OAuth login and registration requests to the platform HTTP service, building
 * each request body from a common request model and each URL from the paths provider. After a
 * response arrives, the refresh token inside its access token, when there is one, is saved through
 * the session provider, and only then is the response unwrapped with getResult. login,
 * registerOAuth and registerUser run inside the base class's safeCall and return a CommonResult.
 * loginOAuth calls the service directly and returns the unwrapped response, so any exception from
 * the service reaches its caller.
 */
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

internal class AuthorizationDataSourceImpl(
    val platformHttpService: RequestApi,
    val platformHttpFullPathsProvider: PlatformHttpFullPathsProvider,
    safeRequestsApi: SafeRequestsApi,
    private val ciSessionProvider: CiSessionProvider
) : BaseDataSource(safeRequestsApi), UserAuthApi {

    /**
     * The cast runs at construction, so passing any other SafeRequestsApi implementation throws
     * ClassCastException there.
     */
    private val safeRequestsApiImpl = safeRequestsApi as SafeRequestsApiImpl

    override suspend fun login(request: CommonLoginRequest): CommonResult<CommonLoginResponse> =
        safeCall {
            // The common login value is sent as the email field, and a null captcha token is sent
            // as an empty string.
            platformHttpService.login(
                platformHttpFullPathsProvider.getLoginByPasswordUrl(),
                request = LoginRequestImpl(
                    data = LoginRequestImpl.Data(
                        email = request.login,
                        password = request.password
                    ),
                    captcha = LoginRequestImpl.Captcha(
                        data = LoginRequestImpl.CaptchaData(
                            token = request.token.orEmpty()
                        )
                    )
                )
            ).also {
                // The refresh token is read from nullable accessToken, so a missing one is skipped.
                saveRefresh(it.data.accessToken?.refreshToken)
            }.getResult()
        }

    override suspend fun loginOAuth(request: LoginOAuthRequest): CommonLoginResponse {
        val loginOAuth = platformHttpService.loginOAuth(
            platformHttpFullPathsProvider.getLoginByOauthUrl(),
            request = LoginOAuthRequestImpl(
                data = LoginOAuthRequestImpl.Data(
                    token = request.token,
                    userId = request.userId
                ),
                captcha = LoginOAuthRequestImpl.Captcha(
                    data = LoginOAuthRequestImpl.CaptchaData(
                        token = request.captcha
                    )
                )
            )
        )
        // The token is saved before getResult is called, in the same order as the safeCall-wrapped
        // methods.
        saveRefresh(loginOAuth.data.accessToken?.refreshToken)
        return loginOAuth.getResult()
    }

    /**
     * A null token is skipped; any non-null value, including an empty one, is passed to the
     * session provider as it is.
     */
    suspend fun saveRefresh(refreshToken: String?) {
        refreshToken?.let {
            ciSessionProvider.save(it)
        }
    }

    override suspend fun registerOAuth(request: RegisterOAuthRequest): CommonResult<CommonLoginResponse> {
        return safeCall {
            // The email goes into the login field, and subId gets a "hi_" prefix, so a subId of
            // "42" is sent as "hi_42".
            platformHttpService.registerOAuth(
                fullPath = platformHttpFullPathsProvider.getRegistrationByOauthUrl(),
                request = RegisterOAuthRequestImpl(
                    message = RegisterOAuthRequestImpl.Message(
                        idToken = request.idToken,
                        userId = request.userId,
                        login = request.email,
                        subId = "hi_${request.subId}",
                        currency = request.currency
                    )
                )
            ).also {
                // Here accessToken is read as non-null.
                saveRefresh(it.data.accessToken.refreshToken)
            }.getResult()
        }
    }

    suspend fun registerUser(request: CommonRegisterRequest): CommonResult<CommonLoginResponse> {
        return safeCall {
            // One subId feeds two fields with different prefixes: for "42", subId becomes "fb42"
            // and partnerInfo becomes "hi_42". A null captcha is sent as an empty value.
            platformHttpService.register(
                fullPath = platformHttpFullPathsProvider.getRegistrationByPasswordUrl(),
                request = RegisterRequestImpl(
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
                saveRefresh(it.data.accessToken.refreshToken)
            }.getResult()
        }
    }
}
