package unnamed

import kotlinx.coroutines.CoroutineScope

// Coroutine body that passes an empty code to the view model's duo auth use case.
internal fun sendEmptyDuoAuthCodeCoroutine(
    viewModel: DuoAuthViewModelBase
): suspend CoroutineScope.() -> Unit = {
    viewModel.useCase.emitDuoAuthCode("")
}
