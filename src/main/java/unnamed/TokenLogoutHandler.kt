package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk

/**
 * Drops the signed-in session at logout: the app data's token and user (clearData), the stored
 * access token and the platform's refresh token; the repository signs out.
 */
class TokenLogoutHandler(
    private val appData: AppDataRepository,
    private val tokenUseCase: TokenUseCase,
    private val userRepository: UserRepository,
) : LogoutHandler {
    override suspend fun logout(): CommonResult<*> {
        appData.clearData()
        tokenUseCase.fetch { null }
        (userRepository as UserRepositoryBase).userDataSourceBase.clearSession()
        userRepository.signOut()
        return ResultOk(Unit)
    }
}
