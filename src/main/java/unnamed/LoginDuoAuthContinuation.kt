package unnamed

import com.api.core.backend.domain.models.requestModels.CommonDuoAuthLoginRequest
import com.welmefen.core.backend.modelsRequest.LoginDuoAuthRequestImpl

/**
 * A null refresh token is still passed to saveRefresh. The result is returned only after that call
 * finishes.
 */
public suspend fun AuthorizationDataSourceImpl.loginDuoAuthCoroutine(
    loginDuoAuthRequest: CommonDuoAuthLoginRequest,
) = platformHttpService.loginDuoAuth(
        basePath = pathsProvider.baseUrl(),
        loginRequest = LoginDuoAuthRequestImpl.from(
            common = loginDuoAuthRequest,
        ),
    ).let { response ->
        // the token is stored before the login result is handed back
        saveRefresh(refresh = response.data.token?.refreshToken)
        response.result()
    }
