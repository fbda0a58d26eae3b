package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult

/** One part of the logout: clears the state it owns and says how that went. */
interface LogoutHandler {
    suspend fun logout(): CommonResult<*>
}
