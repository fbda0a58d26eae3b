/*
 * Holds routes that failed; removal is synchronized on this instance.
 */
package unnamed

class FailedRouteSet() {
    val failedRoutes = mutableSetOf<Route>()

    @Synchronized
    fun remove(route: Route) {
        failedRoutes.remove(route)
    }
}
