/*
 * Collects a Boolean flow into a SupportVisibilityCollector only while the owner is at least in
 * the given state. Collection restarts each time the owner enters that state again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun LifecycleOwner.collectSupportVisibility(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: SupportFragment
) {
    repeatOnLifecycle(state) {
        flow.collect(SupportVisibilityCollector(fragment))
    }
}
