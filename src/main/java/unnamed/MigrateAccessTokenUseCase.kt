package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk

/**
 * Swaps the session token a web sign-in left in [appData] for the app's own access token
 * (UserRepository.migrateAccessToken): [tokenUseCase] then keeps the new one, or none when refused.
 */
class MigrateAccessTokenUseCase(
    private val appData: AppDataRepository,
    private val userRepository: UserRepository,
    private val tokenUseCase: TokenUseCase,
) {
    suspend fun migrate() {
        val token = appData.tokenState.value ?: return
        val result = userRepository.migrateAccessToken(token)
        val newToken = (result as? ResultOk)?.result
        tokenUseCase.fetch { newToken?.token }
        if (newToken != null) appData.tokenState.value = newToken
    }
}
