/*
 * Exposes the default network's status as a StateFlow and emits on networkEvents when that network
 * goes from Unavailable to Available. On API 26 and above, the init block wraps a default-network
 * callback in a callbackFlow and shares it eagerly in a private Default-dispatcher scope, so the
 * callback is registered as soon as the object is built. A second collector compares each status
 * with the one stored in networkState to spot reconnects. On older versions the status stays null,
 * and the three boolean flows start at false.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class ConnectionStatusProvider(
    context: Context
) {
    /**
     * Last status seen by the reconnect collector; it starts null, so the first Available after
     * construction is not counted as a reconnect.
     */
    private var networkState: NetworkStatus? = null
    val connectivityManager: ConnectivityManager
    /**
     * Created with no replay or buffer, so an emit with no subscribers is lost.
     */
    val networkEvents: MutableSharedFlow<Unit>
    val hasInternetFlow: MutableStateFlow<Boolean>
    val hasValidatedFlow: MutableStateFlow<Boolean>
    val isMeteredFlow: MutableStateFlow<Boolean>

    val connectionStatusFlow: StateFlow<NetworkStatus?>

    init {
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        connectivityManager = ContextCompat.getSystemService(
            context, ConnectivityManager::class.java
        )
            ?: throw IllegalStateException("The class is not a supported system service.")
        networkEvents = MutableSharedFlow()
        networkEvents.asSharedFlow()
        hasInternetFlow = MutableStateFlow(false)
        hasValidatedFlow = MutableStateFlow(false)
        isMeteredFlow = MutableStateFlow(false)
        // The callback-based flow is built only from API 26; below that nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connectionStatusFlow = callbackFlow<NetworkStatus> {
                // Every one of the three handlers uses trySend, which never suspends the callback
                // thread; the last two both report Unavailable.
                val callback = NetworkStatusCallback(
                    this@ConnectionStatusProvider,
                    { trySend(NetworkStatus.Available) },
                    { trySend(NetworkStatus.Unavailable) },
                    { trySend(NetworkStatus.Unavailable) },
                )
                connectivityManager.registerDefaultNetworkCallback(callback)
                // Unregistering runs only when this callbackFlow is cancelled, and with eager
                // sharing in a scope nothing here cancels, so the callback stays registered.
                awaitClose {
                    connectivityManager.unregisterNetworkCallback(callback)
                }
            }.stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )
            // Example: statuses null, Available, Unavailable, Available emit Unit once, on the
            // final Available. The empty catch ends collection without reporting any error.
            connectionStatusFlow
                .onEach { status ->
                    // A network that comes back after being lost triggers a reconnect event.
                    if (networkState == NetworkStatus.Unavailable && status == NetworkStatus.Available) {
                        networkEvents.emit(Unit)
                    }
                    networkState = status
                }
                .catch { }
                .launchIn(GlobalScope)
        } else {
            // Older API levels get a flow that completes at once, leaving the state permanently
            // null.
            connectionStatusFlow = emptyFlow<NetworkStatus?>().stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )
        }
    }
}
