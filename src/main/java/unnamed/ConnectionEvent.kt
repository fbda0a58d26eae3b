/*
 * Closed set of connection lifecycle events, each tagged with a connection id, so a when over
 * ConnectionEvent is exhaustive without an else.
 */
package unnamed

sealed class ConnectionEvent {

    /**
     * ts defaults to epoch milliseconds at construction and counts in data-class equality, so
     * identical events made at different times are unequal.
     */
    data class Connecting(val id: Long, val ts: Long = System.currentTimeMillis()) : ConnectionEvent()
    data class Connected(val id: Long, val ts: Long = System.currentTimeMillis()) : ConnectionEvent()

    data class Sent(val id: Long, val ts: Long = System.currentTimeMillis(), val message: String) : ConnectionEvent()
    data class Received(val id: Long, val ts: Long = System.currentTimeMillis(), val message: String) : ConnectionEvent()

    /**
     * Only Ping defaults its message, to a single space.
     */
    data class Ping(val id: Long, val ts: Long = System.currentTimeMillis(), val message: String = " ") : ConnectionEvent()
    data class Pong(val id: Long, val ts: Long = System.currentTimeMillis(), val message: String) : ConnectionEvent()

    data class Disconnected(
        val id: Long,
        val ts: Long = System.currentTimeMillis(),
        val code: Int,
        val reason: String,
    ) : ConnectionEvent()

    data class Error(val id: Long, val ts: Long = System.currentTimeMillis(), val cause: Throwable) : ConnectionEvent()
}
