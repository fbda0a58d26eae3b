/*
 * Retries registration through the view model. It runs the default request handler, then the
 * register use case. On a ResultError, it passes the error and the login to handleError.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RepeatRegisterJob(
    private val viewModel: RegistrationViewModelBase,
    private val login: String,
) {

    suspend fun repeatRegister() {
        viewModel.requestHandler.executeDefault()

        val result = viewModel.registerUseCase.execute() as CommonResult<*>

        if (result is ResultError) {
            val e = result.error

            // handleError runs in viewModelScope, so repeatRegister returns without waiting for
            // it.
            viewModel.viewModelScope.launch {
                viewModel.handleError(e, login)
            }
        }
    }
}
