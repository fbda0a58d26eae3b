package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the launch events each time the owner's lifecycle reaches minActiveState.
internal suspend fun observeLaunchApp(
    owner: HostLifecycleOwner,
    minActiveState: Lifecycle.State,
    launchEvents: Flow<Unit>,
    fragment: LaunchAppFragmentBase
) {
    // Collection stops below minActiveState and restarts with a fresh collector when the state is
    // reached again.
    owner.repeatOnLifecycle(minActiveState) {
        launchEvents.collect(LaunchAppCollector(this, fragment))
    }
}
