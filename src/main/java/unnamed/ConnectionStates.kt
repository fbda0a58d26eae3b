/*
 * Treats every network state except CONNECT and OPEN as disconnected.
 */
package unnamed

fun NetworkState.isDisconnected() = when (this) {
    NetworkState.CONNECT,
    NetworkState.OPEN -> false
    else -> true
}
