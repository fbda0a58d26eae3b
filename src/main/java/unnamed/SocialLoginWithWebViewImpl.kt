/*
 * Completes a web-view social login. Only URLs containing oauth?sn= are handled. For a token it
 * prepares the executor and hands the token to the token use case and app data. It then migrates
 * the access token and registers the user with whatever token the flow emits next.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.repositories.user.models.common.CommonToken
import kotlinx.coroutines.flow.firstOrNull

open class SocialLoginWithWebViewImpl(
    private val appDataRepository: AppDataRepository,
    urlsProvider: SocialProviderLocalizedTextsProvider,
    private val registerUseCase: RegisterUseCase2,
    scriptsManager: WebViewScriptsManager,
    showDialogUseCase: ShowAlertDialogUseCase,
    appRepository: CommonApi,
    private val initializeExecutorUseCase: InitializeExecutorUseCase,
    private val migrateAccessTokenUseCase: MigrateAccessTokenUseCase,
    private val tokenUseCase: TokenUseCase,
) : SocialLoginWithWebView(
    scriptsManager = scriptsManager,
    showDialogUseCase = showDialogUseCase,
    appRepository = appRepository,
), SocialProviderLocalizedTexts by urlsProvider {

    override fun onSocialLoginFinished() {}

    override fun shouldHandleUrl(url: String): Boolean {
        return listOf("oauth?sn=").any { url.contains(it) }
    }

    override suspend fun authenticate(token: String, provider: SocialProvider): CommonResult<*> {
        initializeExecutorUseCase.execute()
        tokenUseCase.fetch { token }
        // The raw token is also set as the app data token state before migration runs.
        appDataRepository.tokenState.value = CommonToken(token)
        migrateAccessTokenUseCase.migrate()
        // firstOrNull gives null if the flow ends empty or emits null; either way the login ends
        // as NotAuthenticated instead of registering.
        val newTokenForUser = tokenUseCase.flow.firstOrNull()
        val accessToken = newTokenForUser ?: return ResultError(CommonError.NotAuthenticated())
        return registerUseCase.register(accessToken, provider)
    }
}
