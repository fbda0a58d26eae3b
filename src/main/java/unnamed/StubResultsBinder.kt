/*
 * Flow collector that writes each stub results model into the fragment's image, message and title
 * views.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StubResultsBinder<T>(
    private val scope: CoroutineScope,
    private val fragment: StubResultsFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A different value type throws ClassCastException before any view changes.
        value as StubResultsUiModel
        // The binding is fetched on every emission instead of being captured once, so each value
        // goes to the fragment's current views.
        val binding = fragment.requireBinding()

        binding.imageView.loadResource(value.image)

        binding.messageText.text = value.message
        binding.titleText.text = value.title
    }

}
