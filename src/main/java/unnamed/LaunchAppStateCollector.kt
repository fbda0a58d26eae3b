/*
 * Sets each collected integer on the fragment's launch title, but only while the owner's lifecycle
 * is at least the given state; collection restarts each time the lifecycle reaches that state
 * again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LaunchAppStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val fragment: AnimatedFragment,
) {
    suspend fun collectState() {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect { state ->
                fragment.binding.titleLaunchApp.setText(state)
            }
        }
    }
}
