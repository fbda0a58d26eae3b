/*
 * Keeps the location result flow collected only while the lifecycle is at least minState. collect
 * suspends until the lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LocationPermissionFlowCollector(
    private val viewModel: ActivityLauncher,
    private val minState: Lifecycle.State,
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: AccountVerificationFragment,
    private val locationState: LocationHolder,
    private val flow: Flow<LocationResult>,
    private val permissionHelper: PermissionHelper,
) {
    suspend fun collect() {
        // Each time minState is reached a new inner collector starts, and it is cancelled when the
        // state drops below minState.
        lifecycleOwner.repeatOnLifecycle(minState) {
            LocationPermissionInnerCollector(
                viewModel,
                fragment,
                locationState,
                flow,
                permissionHelper,
            ).collectIn(this)
        }
    }
}
