/*
 * Passes the value held by the view model's current duoAuthTypeOperations state to the use case.
 */
package unnamed

internal class SendDuoAuthCodeCoroutine(private val viewModel: DuoAuthViewModelBase) {
    suspend operator fun invoke() {
        viewModel.useCase.emitDuoAuthCode(viewModel.duoAuthTypeOperations.value.value)
    }
}
