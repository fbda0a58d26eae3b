package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Whether the device's default network can be used, as ConnectionStatusProvider reports it.
 */
enum class NetworkStatus {
    Available,
    Unavailable,
}

/**
 * Default-network callback of ConnectionStatusProvider: onAvailable when a network comes up,
 * onLost when it goes, onUnavailable when none could be found.
 */
class NetworkStatusCallback(
    private val provider: ConnectionStatusProvider,
    private val onAvailable: () -> Unit,
    private val onLost: () -> Unit,
    private val onUnavailable: () -> Unit,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        provider.hasInternetFlow.value = true
        onAvailable()
    }

    override fun onLost(network: Network) {
        provider.hasInternetFlow.value = false
        onLost()
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        provider.hasValidatedFlow.value =
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        provider.isMeteredFlow.value =
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    }

    override fun onUnavailable() {
        provider.hasInternetFlow.value = false
        onUnavailable.invoke()
    }
}
