/*
 * Collects a NetworkState flow and turns each emission into two effects. First it updates the
 * connection indicator, and possibly the host's lock view, through a case number from
 * NetworkManager's state mapping. Then it updates NetworkManager's flags from the state's raw
 * ordinal. Reloads after a reconnect are launched in the host's activityScope as
 * ReloadAfterReconnect, so they run apart from the collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.view.View

class NetworkFlowCollectContinuation(
    val flow: Flow<NetworkState?>,
    val connectedState: MutableStateFlow<Boolean>,
    val networkManager: NetworkManager,
    val host: HostFragment
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(NetworkStateCollector(connectedState, networkManager, host))
    }
}

class NetworkStateCollector(
    val connectedState: MutableStateFlow<Boolean>,
    val networkManager: NetworkManager,
    val host: HostFragment
) : FlowCollector<NetworkState?> {
    override suspend fun emit(value: NetworkState?) {
        val indicator = networkManager.indicator
        // While connectedState is false, every emission only resets the indicator, whatever the
        // state; the flag updates below still run.
        if (connectedState.value == false) {
            indicator.reset(indicator.service)
        } else {
            // Branch numbers come from NetworkManager's state mapping; -1 stands for no state.
            val stateCase = if (value == null) -1 else NetworkManager.StateMapping.cases[value.ordinal]
            when (stateCase) {
                -1, 7 -> indicator.reset(indicator.service)
                // Case 1 reloads only while the lock view is visible, whereas case 2 reloads
                // unconditionally.
                1 -> {
                    val root = host.binding.lockViewWithProgress.root
                    if (root.visibility == View.VISIBLE) {
                        networkManager.indicator.prepareReload()
                        host.activityScope.launch(block = ReloadAfterReconnect(host, networkManager))
                    }
                }
                2 -> {
                    indicator.prepareReload()
                    host.activityScope.launch(block = ReloadAfterReconnect(host, networkManager))
                }
                3 -> {
                    indicator.showNoNetwork()
                    networkManager.showLockView(host)
                }
                4 -> indicator.showNoNetwork()
                5 -> indicator.showWeakNetwork()
                6 -> indicator.showNetworkError()
                else -> {
                }
            }
        }
        // Uses the raw ordinal, not the mapped case, so for example ordinal 3 here need not match
        // case 3 above; a null value matches no branch.
        when (value?.ordinal) {
            0 -> {
                networkManager.hadConnection = true
                networkManager.isConnecting.value = false
                networkManager.isOfflineDialogShown.value = false
            }
            3 -> {
                // handleReconnect runs only after an earlier emission with ordinal 0 or 7 set
                // hadConnection; nothing in this collector clears it again.
                if (networkManager.hadConnection) {
                    networkManager.handleReconnect()
                }
                networkManager.isConnecting.value = false
            }
            4 -> networkManager.isOfflineDialogShown.value = true
            7 -> networkManager.hadConnection = true
            8 -> networkManager.isConnecting.value = true
        }
    }
}

/**
 * Runs once the connection is back while the lock view shows: hides the lock view and puts the
 * indicator back to its plain text.
 */
class ReloadAfterReconnect(
    val host: HostFragment,
    val networkManager: NetworkManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reset runs only after the reconnect handling finishes, since that call is awaited.
        OnOpenConnectionCoroutine(host, networkManager)()
        networkManager.indicator.reset(networkManager.indicator.service)
    }
}
