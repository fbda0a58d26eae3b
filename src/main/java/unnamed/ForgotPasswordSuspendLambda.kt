/*
 * Suspend function object that sends a forgot-password request through the data source's HTTP
 * service, using the remind-password URL. It turns the HTTP response into a CommonResult of
 * CommonForgotPasswordResponse. Failures go through dataSource.handleError. Successes are answered
 * with a locally built response, and the server's body is not read.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordRequest
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordResponse
import com.welmefen.core.backend.modelsRequest.ForgetPassRequestImpl
import com.welmefen.core.backend.modelsResponse.ForgotPasswordResponseImpl
import com.welmefen.core.backend.modelsResponse.HttpErrorResponseImpl

internal class ForgotPasswordSuspendLambda(
    private val dataSource: AuthorizationDataSourceImpl,
    private val request: CommonForgotPasswordRequest
): suspend () -> CommonResult<CommonForgotPasswordResponse> {

    override suspend fun invoke(): CommonResult<CommonForgotPasswordResponse> {
        val response = dataSource.platformHttpService.forgetPassword(
            dataSource.platformHttpFullPathsProvider.getRemindPasswordUrl(),
            ForgetPassRequestImpl.toRequest(request)
        )
        if (!response.isSuccessful) {
            val errorResponse = dataSource
                .extractErrorBodyOrNull<HttpErrorResponseImpl>(response) as HttpErrorResponseImpl

            val result: CommonResult<ForgotPasswordResponseImpl> = dataSource.handleError(
                code = (errorResponse.errors.firstOrNull()?.code ?: response.message())!!,
                message = (errorResponse.errors.firstOrNull()?.msg ?: response.message())!!
            )
            // Both branches convert the implementation type into the common response type with
            // toCommonResponse.
            return result.map(ForgotPasswordResponseImpl::toCommonResponse)
        } else {
            val responseImpl = ForgotPasswordResponseImpl().apply {
                setMessage(ImmutableListFactory.of(ForgotPasswordResponseImpl.Message()).toMutableList())
            }
            val result = ResultOk(responseImpl)
            return result.map(ForgotPasswordResponseImpl::toCommonResponse)
        }
    }
}
