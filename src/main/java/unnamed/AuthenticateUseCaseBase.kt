/*
 * Converts the Boolean from the handler's refresh call into a CommonResult; authenticate only
 * delegates to the public authenticationStep, so both return the same result.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk

open class AuthenticateUseCaseBase(
    private val initializeExecutorUseCase: RequestHandler
) : AuthenticateUseCase {

    suspend fun authenticationStep(): CommonResult<out Unit> {
        val result = initializeExecutorUseCase.refresh()

        // A false refresh becomes a NotAuthenticated error and true becomes ResultOk(Unit);
        // exceptions from refresh are not caught here.
        if (!result) return ResultError(CommonError.NotAuthenticated())
        else return ResultOk(Unit)
    }

    override suspend fun authenticate(): CommonResult<out Unit> = authenticationStep()
}
