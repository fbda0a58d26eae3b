package unnamed

import com.api.core.backend.domain.models.requestModels.DuoAuthType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Two-factor (duo auth) hand-over between the login request and the code screen: the login
 * publishes the auth type it needs, the screen answers with the code the user entered.
 */
interface GetCodeIfNeededFromDuoAuthUseCase {
    /** Last auth type asked for, NONE included. */
    val authTypeState: SharedFlow<DuoAuthType>

    /** Auth types asked for, without NONE. */
    fun getAuthTypeFlow(): Flow<DuoAuthType>

    /** Codes the user entered. */
    val codeRequests: SharedFlow<String>

    suspend fun emitDuoAuthCode(code: String)

    suspend fun emitAuthType(type: DuoAuthType)
}
