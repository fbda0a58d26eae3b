/*
 * When invoked, hides the network manager's lock view for the given host fragment.
 */
package unnamed

class OnOpenConnectionCoroutine(
    private val connection: HostFragment,
    private val networkManager: NetworkManager
) {
    suspend operator fun invoke() {
        networkManager.hideLockView(connection)
    }
}
