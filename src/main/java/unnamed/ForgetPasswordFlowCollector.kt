/*
 * Disables the fragment's root view while the flow emits true and enables it on false, also
 * passing 0.5f to setEnabledWithAlpha. Collection runs only while lifecycleOwner is at least at
 * the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ForgetPasswordFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: ForgetPasswordFragment<*>
) {

    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(state) {
        flow.collect {
            val view = fragment.binding.root
            view.isEnabled = !it
            view.setEnabledWithAlpha(!it, 0.5f)
        }
    }
}
