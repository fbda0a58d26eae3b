package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Observes a flow of strings and shows each emitted value in the binding's text view.
 */
class RobotOptionsObserver constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<String>,
    private val binding: WithBindingHolder,
) {
    /**
     * Starts collecting the flow while the given lifecycle state is at least [minState].
     */
    suspend fun observeAndTransform() {
        // repeatOnLifecycle cancels collection when the lifecycle drops below minState and
        // restarts it on return, so values emitted while stopped are not shown.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { text ->
                binding.textView.setText(injectHiddenOptionsText(text))
            }
        }
    }
}
