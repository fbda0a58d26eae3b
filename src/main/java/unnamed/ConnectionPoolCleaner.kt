/*
 * Closes each pooled connection that has no active calls, removing it from the pool and marking it
 * closed to new exchanges. Once the pool is empty, its cleanup queue is cancelled.
 */
package unnamed

import java.net.Socket
import java.util.concurrent.TimeUnit

class ConnectionPoolCleaner {
    val connectionPool = RealConnectionPool(TaskRunner.INSTANCE, TimeUnit.MINUTES)

    fun evictIdleConnections() {
        val iterator = connectionPool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next()

            var socketToClose: Socket? = null
            // The check, removal and flag are done under the connection's lock, but the socket is
            // closed after the lock is released.
            synchronized(connection) {
                socketToClose = if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    connection.socket!!
                } else {
                    null
                }
            }

            socketToClose?.let { closeQuietly(it) }
        }

        if (connectionPool.connections.isEmpty()) {
            connectionPool.cleanupQueue.cancelAll()
        }
    }
}
