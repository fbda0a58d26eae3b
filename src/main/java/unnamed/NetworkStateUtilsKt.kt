/*
 * Builds a WorkManager NetworkState snapshot from a ConnectivityManager. Connected and not-roaming
 * come from the active NetworkInfo, validated comes from the active network's capabilities, and
 * metered comes from ConnectivityManagerCompat.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.net.ConnectivityManagerCompat
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.utils.getActiveNetworkCompat

val TAG : String = Logger.tagWithPrefix("NetworkStateTracker")

fun getNetworkState(connectivityManager: ConnectivityManager): NetworkState {
    val connected: Boolean
    val networkInfo = connectivityManager.activeNetworkInfo
    connected = networkInfo != null && networkInfo.isConnected
    var validated = false
    // Reading capabilities can throw SecurityException. It is logged under TAG, validated then
    // stays false, and a snapshot is still returned.
    try {
        val network = connectivityManager.getActiveNetworkCompat()
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        validated =
            (networkCapabilities != null &&
                networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    } catch (securityException: SecurityException) {
        Logger.get().error(TAG, "Unable to validate active network", securityException)
    }
    val metered = ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager)
    // With no active network info, both connected and notRoaming are false.
    val notRoaming = networkInfo != null && !networkInfo.isRoaming
    return NetworkState(connected, validated, metered, notRoaming)
}
