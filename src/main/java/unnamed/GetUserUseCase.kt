package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonUser

/** Loads the signed-in user: by the stored token, or the short user data. */
interface GetUserUseCase {
    /** Validates the stored token and publishes the user it belongs to. */
    suspend fun getUser(): CommonResult<CommonUser>

    /** The short user data (activation, balances) for the stored e-mail and user. */
    suspend fun getUserData(): CommonResult<CommonShortUser>

    /** The registration's step: the app's own user (the short user data). */
    suspend operator fun invoke(): CommonResult<*> = getUserData()
}
