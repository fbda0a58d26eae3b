/*
 * Extension that forwards the callback unchanged to registerDefaultNetworkCallback.
 */
package unnamed

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
