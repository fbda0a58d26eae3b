/*
 * Suspends until awaitFlowChangeUntilNonEmpty returns, and only then starts the bottom navigation
 * listener.
 */
package unnamed

suspend fun MainActivity.BottomNavigationCoroutine() {
    awaitFlowChangeUntilNonEmpty()
    bottomNavigationListener.startListening()
}
