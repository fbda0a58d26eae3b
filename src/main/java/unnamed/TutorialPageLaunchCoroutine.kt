/*
 * Pauses a tutorial fragment's animation on each emitted state, collecting only while the owner is
 * at least in the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.startCoroutine(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<TutorialState>,
    fragment: TutorialPageFragmentBase
) {
    // Suspends until the owner is destroyed and restarts collection whenever the state is reached
    // again.
    owner.repeatOnLifecycle(minActiveState) {
        // Every emitted state pauses the tutorial animation
        flow.collect { _ ->
            fragment.binding.animationView.pauseAnimation()
        }
    }
}
