package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationPermissionEmitter(
    private val scope: CoroutineScope,
    private val viewModel: ActivityLauncher,
    private val fragment: AccountVerificationFragment,
    private val locationState: LocationHolder,
    private val permissionHelper: PermissionHelper,
) : kotlinx.coroutines.flow.FlowCollector<LocationResult> {

    private var statusJob: Job? = null

    override suspend fun emit(value: LocationResult) {
        locationState.value = value
        val statusFlow = fragment.locationViewModel.locationStatusFlow()
        val lifecycleOwner = fragment.viewLifecycleOwner
        // Launched in the view lifecycle scope rather than the given scope, so it outlives this
        // pass and ends with the view; each result replaces the previous collector.
        statusJob?.cancel()
        statusJob = lifecycleOwner.lifecycleScope.launch {
            LocationStatusFlowCollector(
                viewModel,
                Lifecycle.State.STARTED,
                lifecycleOwner,
                fragment,
                locationState,
                statusFlow,
                permissionHelper,
            ).collect()
        }
    }
}
