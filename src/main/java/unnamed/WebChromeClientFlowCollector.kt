/*
 * Copies a Boolean flow into the fragment view model's isLoading only while the owner is at least
 * lifecycleState, restarting collection each time it returns there.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class WebChromeClientFlowCollector(
    private val fragment: WebViewFragment<*>,
) {
    suspend fun collect(flow: Flow<Boolean>, lifecycleOwner: LifecycleOwner, lifecycleState: Lifecycle.State) {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect { value ->
                fragment.viewModel.isLoading.value = value
            }
        }
    }
}
