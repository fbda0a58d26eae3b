/*
 * Sends the token and code of a Duo auth login to its URL. It saves the response's refresh token,
 * which is null when accessToken is absent, and then returns the response's result.
 */
package unnamed

import com.api.core.backend.domain.models.requestModels.CommonDuoAuthLoginRequest
import com.welmefen.core.backend.modelsRequest.LoginDuoAuthRequestImpl

internal suspend fun AuthorizationDataSourceImpl.loginDuoAuthCoroutine(
    loginDuoAuthRequest: CommonDuoAuthLoginRequest,
) = platformHttpService.loginDuoAuth(
        fullPath = platformHttpFullPathsProvider.getLoginDuoAuthUrl(),
        request = LoginDuoAuthRequestImpl(
            LoginDuoAuthRequestImpl.DuoAuth(loginDuoAuthRequest.token, loginDuoAuthRequest.code),
        ),
    ).let { response ->
        // the token is stored before the login result is handed back
        saveRefresh(refreshToken = response.data.accessToken?.refreshToken)
        response.getResult()
    }
