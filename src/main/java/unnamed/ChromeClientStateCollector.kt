/*
 * Collects the string flow only while the owner's lifecycle is at least the given state,
 * restarting each time it re-enters that state. Each value goes to a TitleStateEmitter bound to
 * the fragment, and collect suspends until the lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ChromeClientStateCollector(
    private val observer: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: WebViewFragment<*>,
) {
    suspend fun collect() = observer.repeatOnLifecycle(lifecycleState) {
        flow.collect(TitleStateEmitter(this, fragment))
    }
}
