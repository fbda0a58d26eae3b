/*
 * Collects a flow only while the lifecycle owner is at least at minState, and binds every emitted
 * value to the demo account card through part's bindAccountItem extension.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private class AccountSelectionFlowCollector<T>(
    private val minState: Lifecycle.State,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: AccountSelectionBinding,
    private val part: RobotAccountSelectionPart,
    private val flow: Flow<T>
) {
    suspend fun collect() {
        // repeatOnLifecycle restarts collection each time the state is re-entered, and suspends
        // until the owner is destroyed, so collect() returns only then.
        lifecycleOwner.repeatOnLifecycle(minState) {
            // Each value is cast to AccountModel, so any other emitted type throws
            // ClassCastException and ends collection.
            flow.collect { value ->
                value as AccountModel
                with(part) { scope.demoAccountCard.bindAccountItem(value) }
            }
        }
    }
}
