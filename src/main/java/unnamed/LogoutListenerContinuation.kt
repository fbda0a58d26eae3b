/*
 * Collects logout events from the repository into a LogoutCollector.
 */
package unnamed

internal suspend fun MainActivity.collectLogoutEvents() {
    appDataRepository.logoutEvents.collect(LogoutCollector(this))
}
