/*
 * Sends Unit on the view model's event channel, then calls onClose; send may suspend, so onClose
 * waits for it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class PostOnboardingCloseCoroutine(
    private val viewModel: PostOnboardingViewModelBase
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.send(Unit)
        viewModel.callbacks.onClose()
    }
}
