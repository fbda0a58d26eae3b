package unnamed

/**
 * An app-data updater: started (suspending, it may collect until cancelled) once the user's token
 * is known, and stopped when the coordinator stops all of them.
 */
interface Startable {
    suspend fun start()

    fun stop()
}
