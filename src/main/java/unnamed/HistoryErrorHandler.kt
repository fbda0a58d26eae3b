/*
 * Logs a failed history fetch, including the error text it is given.
 */
package unnamed

internal object HistoryErrorHandler : (String) -> Unit {
    override fun invoke(error: String) {
        Logger.log("An unsuccessful attempt to get history, error - $error")
    }
}
