/*
 * Collects a Boolean flow into a NeedHelpVisibilityCollector only while the owner is at least in
 * the given state. Collection restarts each time the owner enters that state again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun LifecycleOwner.collectNeedHelpVisibility(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    part: SupportNeedHelpPartBase
) {
    repeatOnLifecycle(state) {
        flow.collect(NeedHelpVisibilityCollector(part))
    }
}
