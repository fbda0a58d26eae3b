/*
 * Invoking it suspends and returns the app's current application version.
 */
package unnamed

class SaveStartVersion(val app: App) {
    suspend operator fun invoke() = app.applicationVersionProvider.currentVersion()
}
