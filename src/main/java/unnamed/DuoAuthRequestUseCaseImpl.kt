/*
 * Handles the Duo login request on top of DuoAuthLoginFlow. It reads the latest requested auth
 * type, turns SMS away with a DuoAuthBlocked error, and otherwise runs the shared login flow.
 */
package unnamed

import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.flow.first

/**
 * The constructor parameters are not properties, so the member functions can only use the
 * getCodeIfNeededFromDuoAuthUseCase that the base class exposes.
 */
internal class DuoAuthRequestUseCaseImpl(
    registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
    getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
    userRepository: UserRepository,
    appDataRepository: AppDataRepository,
) : DuoAuthLoginFlow(
    registerAndLoginParamsUseCase = registerAndLoginParamsUseCase,
    getCodeIfNeededFromDuoAuthUseCase = getCodeIfNeededFromDuoAuthUseCase,
    userRepository = userRepository,
    appDataRepository = appDataRepository,
) {
    /**
     * Suspends until the auth type state yields a value; first() takes that single value and stops
     * collecting.
     */
    override suspend fun requestLoginDuoAuth(): CommonResult<Unit> {
        // The auth type the login asked for last (the use case replays it).
        val duoAuthType = getCodeIfNeededFromDuoAuthUseCase.authTypeState.first()
        return if (duoAuthType == DuoAuthType.SMS) {
            // SMS-based Duo authentication is reported as blocked on this flow
            ResultError(CommonError.DuoAuthBlocked())
        } else {
            // Every auth type other than SMS reaches the inherited runLoginFlow, and its result is
            // returned unchanged.
            runLoginFlow()
        }
    }
}
