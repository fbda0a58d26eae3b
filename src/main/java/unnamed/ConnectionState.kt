/*
 * Closed set of connection states for exhaustive when checks; only Disconnected and Error carry
 * reconnect timing, with seconds defaulting to 0.
 */
package unnamed

sealed class ConnectionState {

    object Connecting : ConnectionState()
    object Connected : ConnectionState()
    object Idle : ConnectionState()
    object Initial : ConnectionState()
    data class Disconnected(val timeToReconnect: Long, val seconds: Long = 0) : ConnectionState()
    object Closed : ConnectionState()

    data class Error(val timeToReconnect: Long, val seconds: Long = 0) : ConnectionState()

}
