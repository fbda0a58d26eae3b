/*
 * Collects results models only while the owner is at least at minState. Collection is cancelled
 * below that state and restarts with a fresh binder on each re-entry.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectStubResults(
    minState: Lifecycle.State,
    flow: Flow<StubResultsUiModel>,
    fragment: StubResultsFragment
) {
    repeatOnLifecycle(minState) {
        flow.collect(StubResultsBinder(this, fragment))
    }
}
