package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult

/**
 * Registration step that authenticates the new session (AuthenticateUseCaseBase refreshes the
 * connection); RegistrationFlowBase runs it through invoke.
 */
interface AuthenticateUseCase {
    suspend fun authenticate(): CommonResult<out Unit>

    suspend operator fun invoke(): CommonResult<out Unit> = authenticate()
}
