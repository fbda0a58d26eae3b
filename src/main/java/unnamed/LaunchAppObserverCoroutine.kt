/*
 * Forwards each launch-state value from the flow to the matching show or hide call on the host's
 * screen controller, and collects only while the lifecycle owner is at least in the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<LaunchAppState>.observeLaunchAppState(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    target: Host,
) {
    // Collection starts when the lifecycle reaches minActiveState, is cancelled when it drops
    // below, and restarts on return; this call suspends until the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        collect { state ->
            when (state) {
                LaunchAppState.SHOW_PROGRESS_BAR -> target.screenController.showProgressBar()
                LaunchAppState.HIDE_PROGRESS_BAR -> target.screenController.hideProgressBar()
                LaunchAppState.SHOW_SCREEN -> target.screenController.showScreen()
                LaunchAppState.HIDE_SCREEN -> target.screenController.hideScreen()
                LaunchAppState.SHOW_INCORRECT_DEEP_LINK -> target.screenController.showIncorrectDeepLink()
                LaunchAppState.HIDE_INCORRECT_DEEP_LINK -> target.screenController.hideIncorrectDeepLink()
                LaunchAppState.SHOW_FORCE_UPDATE -> target.screenController.showForceUpdate()
                LaunchAppState.HIDE_FORCE_UPDATE -> target.screenController.hideForceUpdate()
                else -> Unit
            }
        }
    }
}
