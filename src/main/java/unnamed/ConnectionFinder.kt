package unnamed

import java.io.IOException
import java.net.Socket
import okhttp3.HttpUrl

/**
 * Attempt to create a connection using available [Route]s.
 *
 * - First, reuse an existing pooled connection if it's suitable.
 * - Next, create a connection from [address]. If the host has multiple IP addresses, each
 *   address in the [routePlanner] will be tried.
 */
@Suppress("Unused", "CouldBeVal")
class ConnectionFinder(
    val connectionPool: ConnectionPool,
    val address: Address,
    val call: RealCall,
    val eventListener: EventListener
) {
    private var routeSelection: RouteSelector.Selection? = null
    private var routePlanner: RouteSelector? = null
    private var refusedStreamCount = 0
    private var routeExceptionCount = 0
    private var otherFailureCount = 0
    private var nextRouteToTry: Route? = null

    /**
     * Returns a healthy connection for a new stream: the call's own connection if it can still be
     * used, else a pooled one, else a newly connected one. Unhealthy candidates are retired and the
     * search is repeated until a connection is found or all routes are exhausted.
     */
    fun findConnection(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        pingIntervalMillis: Int,
        connectionRetryEnabled: Boolean,
        doExtensiveHealthChecks: Boolean
    ): RealConnection {
        // Cancellation is checked once per attempt. A call cancelled between attempts ends with
        // "Canceled" below.
        while (!call.cancelled) {
            val candidate: RealConnection = run {
                // Attempt to reuse the connection from the call.
                val callConnection = call.connection
                if (callConnection != null) {
                    // The keep-or-release decision is made under the connection's lock. The
                    // released socket is closed only after the lock is dropped.
                    val toClose: Socket? = synchronized(callConnection) {
                        if (!callConnection.noNewStreams && isApplicableTo(callConnection.route().address.url)) {
                            null
                        } else {
                            call.releaseConnectionNoEvents()
                        }
                    }

                    // If the call's connection wasn't released, reuse it.
                    if (call.connection != null) {
                        // A connection that was kept released nothing, so there must be no socket
                        // to close.
                        check(toClose == null)
                        return@run callConnection
                    }

                    toClose?.closeQuietly()
                    eventListener.connectionReleased(call, callConnection)
                }

                // A new connection is needed, so the failure counts start over.
                refusedStreamCount = 0
                routeExceptionCount = 0
                otherFailureCount = 0

                // Attempt to get a connection from the pool.
                if (connectionPool.callAcquirePooledConnection(address, call, null, false)) {
                    // This relies on a true result having set call.connection; otherwise !!
                    // throws.
                    val result = call.connection!!
                    eventListener.connectionAcquired(call, result)
                    return@run result
                }

                // Nothing in the pool. Figure out what route to try next.
                val routes: List<Route>?
                val route: Route
                val nextRoute = nextRouteToTry
                val selection = routeSelection
                // Routes are tried in this order: a route saved when a fresh connection lost to a
                // pooled one, then the rest of the current selection, then a new selection.
                if (nextRoute != null) {
                    routes = null
                    route = nextRoute
                    nextRouteToTry = null
                } else if (selection != null && selection.hasNext()) {
                    routes = null
                    route = selection.next()
                } else {
                    // Make a new route selection. This is a blocking operation.
                    var selector = routePlanner
                    if (selector == null) {
                        selector = RouteSelector(address, call.client.routeDatabase, call, eventListener)
                        routePlanner = selector
                    }
                    val newSelection = selector.next()
                    routeSelection = newSelection
                    routes = newSelection.routes

                    // Cancellation is checked again because selecting routes may block for a long
                    // time.
                    if (call.cancelled) {
                        throw IOException("Canceled")
                    }

                    // With the route's IP addresses known, try the pool again.
                    if (connectionPool.callAcquirePooledConnection(address, call, routes, false)) {
                        val result = call.connection!!
                        eventListener.connectionAcquired(call, result)
                        return@run result
                    }

                    route = newSelection.next()
                }

                // Connect, letting the call cancel the attempt while it is in progress.
                val newConnection = RealConnection(connectionPool, route)
                // This lets cancelling the call abort the connect in progress. It is cleared in
                // finally, also when connect throws.
                call.connectionToCancel = newConnection
                try {
                    newConnection.connect(
                        connectTimeout,
                        readTimeout,
                        writeTimeout,
                        pingIntervalMillis,
                        connectionRetryEnabled,
                        call,
                        eventListener
                    )
                } finally {
                    call.connectionToCancel = null
                }
                // The route is recorded only after connect returns without throwing.
                call.client.routeDatabase.connected(newConnection.route())

                // Another call may have connected to the same host meanwhile; prefer the pooled connection.
                if (connectionPool.callAcquirePooledConnection(address, call, routes, true)) {
                    val result = call.connection!!
                    // This route is kept so it is tried first if the pooled connection proves
                    // unhealthy. The fresh socket is then closed unused.
                    nextRouteToTry = route
                    newConnection.socket().closeQuietly()
                    eventListener.connectionAcquired(call, result)
                    return@run result
                }

                // Pooling and attaching to the call both happen while holding the new connection's
                // lock.
                synchronized(newConnection) {
                    connectionPool.put(newConnection)
                    call.acquireConnectionNoEvents(newConnection)
                }
                eventListener.connectionAcquired(call, newConnection)
                newConnection
            }

            // Confirm that the connection is good.
            if (candidate.isHealthy(doExtensiveHealthChecks)) {
                return candidate
            }

            // It isn't; take it out of the pool and try again while routes remain.
            candidate.noNewStreams()

            // A saved route allows another attempt without selecting new routes.
            if (nextRouteToTry != null) {
                continue
            }

            // A null selection counts as routes remaining.
            val routesLeft = routeSelection?.hasNext() ?: true
            if (routesLeft) {
                continue
            }

            // Only a planner that exists and reports no more selections ends the search. A null
            // planner counts as having more.
            val routesSelectionLeft = routePlanner?.hasNext() ?: true
            if (!routesSelectionLeft) {
                throw IOException("exhausted all routes")
            }
        }
        throw IOException("Canceled")
    }

    /** Returns true if [url] has the same host and port as this finder's address. */
    fun isApplicableTo(url: HttpUrl): Boolean {
        val routeUrl = address.url

        // The scheme is not compared, so http and https on the same host and port both match.
        return (url.port == routeUrl.port &&
                url.host == routeUrl.host)
    }

    /**
     * Counts the failure by its kind and forgets the route that was to be tried next.
     */
    fun trackFailure(e: IOException) {
        // Any failure drops the saved route, so the next attempt goes on with the selection.
        nextRouteToTry = null

        // Each kind of failure is counted separately. All three counts go back to zero whenever a
        // new connection is needed.
        if (e is StreamResetException && e.errorCode == ErrorCode.REFUSED_STREAM) {
            refusedStreamCount++
        } else if (e is RouteException) {
            routeExceptionCount++
        } else {
            otherFailureCount++
        }
    }
}
