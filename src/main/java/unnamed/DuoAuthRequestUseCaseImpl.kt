package unnamed

import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.flow.last

internal class DuoAuthRequestUseCaseImpl(
    registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
    getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
    userRepository: AuthApi,
    appDataRepository: AppDataRepository,
) : DuoAuthLoginFlow(
    registerAndLoginParamsUseCase = registerAndLoginParamsUseCase,
    getCodeIfNeededFromDuoAuthUseCase = getCodeIfNeededFromDuoAuthUseCase,
    userRepository = userRepository,
    appDataRepository = appDataRepository,
) {
    override suspend fun requestLoginDuoAuth(): CommonResult<Unit> {
        // last() waits for the flow to complete and uses its final value; an empty flow throws
        // NoSuchElementException.
        val duoAuthType = getCodeIfNeededFromDuoAuthUseCase().last()
        // An SMS result returns the error without starting the login flow.
        return if (duoAuthType == DuoAuthType.SMS) {
            // SMS-based Duo authentication is reported as blocked on this flow
            ResultError(CommonError.DuoAuthBlocked())
        } else {
            runLoginFlow()
        }
    }
}
