package unnamed

import com.api.core.backend.domain.models.requestModels.CommonDuoAuthLoginRequest
import com.api.core.backend.domain.models.requestModels.DuoAuthType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest
import com.api.core.backend.repositories.user.models.common.CommonToken
import kotlinx.coroutines.flow.first

/**
 * The login's request (LoginRequestUseCase, the first step of [LoginFlow]): the params' e-mail,
 * password and captcha through the user repository; the session's token goes to the params. When
 * the platform asks for a second factor, the method goes to the code screen
 * (getCodeIfNeededFromDuoAuthUseCase) and [requestLoginDuoAuth] decides how the login goes on;
 * [runLoginFlow] waits for the code the user enters and sends it with the token of the first step.
 */
abstract class DuoAuthLoginFlow(
    protected val registerAndLoginParamsUseCase: RegisterAndLoginParamsUseCase,
    protected val getCodeIfNeededFromDuoAuthUseCase: GetCodeIfNeededFromDuoAuthUseCase,
    protected val userRepository: UserRepository,
    protected val appDataRepository: AppDataRepository,
) : LoginRequestUseCase {
    /** The token of the first step of a login that asked for a second factor. */
    private var duoAuthToken = ""

    abstract suspend fun requestLoginDuoAuth(): CommonResult<Unit>

    override suspend fun invoke(): CommonResult<*> {
        val params = registerAndLoginParamsUseCase
        return when (val result = userRepository.login(CommonLoginRequest(params.email, params.password, params.captcha))) {
            is ResultOk -> signedIn(result.result)
            is ResultError -> (result.error as? CommonError.DuoAuthLogin)?.let {
                duoAuthToken = it.response.token
                getCodeIfNeededFromDuoAuthUseCase.emitAuthType(it.response.type)
                requestLoginDuoAuth()
            } ?: result
        }
    }

    /** The code the user entered ends the login; an empty one (the user went back) cancels it, a wrong one is [CommonError.DuoAuthInvalidCode]. */
    suspend fun runLoginFlow(): CommonResult<Unit> {
        val code = getCodeIfNeededFromDuoAuthUseCase.codeRequests.first()
        getCodeIfNeededFromDuoAuthUseCase.emitAuthType(DuoAuthType.NONE)
        if (code.isEmpty()) return ResultError(CommonError.DuoAuthCanceled())
        return when (val result = userRepository.loginDuoAuth(CommonDuoAuthLoginRequest(duoAuthToken, code))) {
            is ResultOk -> signedIn(result.result)
            // The platform refuses a wrong code (`incorrect_code`) as a validation error.
            is ResultError -> if (result.error.code == CommonError.Codes.ValidationError.value) ResultError(CommonError.DuoAuthInvalidCode()) else result
        }
    }

    private fun signedIn(token: CommonToken): CommonResult<Unit> {
        registerAndLoginParamsUseCase.token = token
        return ResultOk(Unit)
    }
}

/** The login's request step. */
interface LoginRequestUseCase {
    suspend operator fun invoke(): CommonResult<*>
}
