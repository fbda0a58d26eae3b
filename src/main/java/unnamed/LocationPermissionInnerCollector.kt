/*
 * Collects the location result flow with a new LocationPermissionEmitter. The emitter stores each
 * result in the shared holder and restarts collection of the fragment's location status in the
 * view lifecycle scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LocationPermissionInnerCollector(
    private val viewModel: ActivityLauncher,
    private val fragment: AccountVerificationFragment,
    private val locationState: LocationHolder,
    private val flow: Flow<LocationResult>,
    private val permissionHelper: PermissionHelper,
) {
    suspend fun collectIn(scope: CoroutineScope) {
        flow.collect(
            LocationPermissionEmitter(
                scope,
                viewModel,
                fragment,
                locationState,
                permissionHelper,
            ),
        )
    }
}
