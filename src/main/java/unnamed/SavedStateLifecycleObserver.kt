/*
 * Lets the saved-state registry save state only between a lifecycle's ON_START and ON_STOP. Every
 * other event leaves the flag unchanged, so before the first ON_START the registry keeps whatever
 * value it had.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

internal class SavedStateLifecycleObserver(private val savedStateRegistry: SavedStateRegistry) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                savedStateRegistry.isAllowingSavingState = true
            }

            Lifecycle.Event.ON_STOP -> {
                savedStateRegistry.isAllowingSavingState = false
            }

            else -> {}
        }
    }
}
