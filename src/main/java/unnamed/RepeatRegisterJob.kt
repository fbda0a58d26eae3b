package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.launch

internal class RepeatRegisterJob(
    private val viewModel: RegistrationViewModelBase,
    private val login: String,
) {

    suspend fun repeatRegister() {
        RequestHandler.Defaults.executeDefault(viewModel.requestHandler)

        // The cast throws if execute returns anything other than a CommonResult.
        val result = viewModel.registerUseCase.execute() as CommonResult<*>

        if (result is ResultError) {
            val e = result.error

            // Error handling runs in a new coroutine, so repeatRegister returns without waiting
            // for it.
            CoroutineScopes.scopeOf(viewModel).launch {
                HandleErrorSuspendLambda(viewModel, e, login).handle()
            }
        }
    }
}
