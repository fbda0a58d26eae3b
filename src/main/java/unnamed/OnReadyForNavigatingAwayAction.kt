/*
 * Suspends while the view model's use case runs, once per invocation.
 */
package unnamed

class OnReadyForNavigatingAwayAction(
    private val viewModel: PlatformViewModelBase,
) {
    suspend operator fun invoke() {
        viewModel.useCase.execute()
    }
}
