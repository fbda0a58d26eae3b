package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonToken

/**
 * Ends a native social sign-in (GoogleSocialAuthUseCase): the platform's token that its OAuth
 * login or registration got stands for the login's request, and the login's other steps
 * ([loginSteps]: the session cleared, saved and authenticated, the users loaded, the feature
 * flags, the analytics and the success event the screens wait for) run over it as they do for an
 * e-mail login, and open the app once they went through (StartAfterLogin).
 */
class SocialLoginUseCase(
    private val params: RegisterAndLoginParams,
    private val loginSteps: (LoginRequestUseCase) -> ResultApi,
) {
    suspend operator fun invoke(token: String, provider: SocialProvider): CommonResult<*> {
        val request = object : LoginRequestUseCase {
            override suspend fun invoke(): CommonResult<*> {
                params.systemType = provider
                params.token = CommonToken(token)
                return ResultOk(Unit)
            }
        }
        return loginSteps(request).execute(params.email, "", "")
    }
}
