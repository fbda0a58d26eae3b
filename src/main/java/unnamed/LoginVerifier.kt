package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult

/**
 * Tells whether the signed-in user's login is a recent one (RegisterAndLoginChecker: the user's
 * register time against the server's).
 */
interface LoginVerifier {
    suspend fun verifyRecentLogin(): CommonResult<Boolean>
}
