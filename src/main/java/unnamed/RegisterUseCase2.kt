package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.user.models.common.CommonToken

/**
 * Ends a social sign-in made in a web view (SocialLoginWithWebViewImpl): the app's access token
 * it got is checked with the backend (UserRepository.validateToken), which answers the user.
 */
class RegisterUseCase2(private val userRepository: UserRepository) {
    suspend fun register(token: String, provider: SocialProvider): CommonResult<*> =
        userRepository.validateToken(CommonToken(token))
}
