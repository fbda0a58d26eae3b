package unnamed

/** Asks the backend's config whether this version of the app may still run (the launch screen's second step). */
interface CheckForUpdatesUseCase {
    /** Null when the config could not be reached. */
    suspend fun execute(): CheckForUpdatesResult?
}

/** The config's verdict on the installed version. */
sealed class CheckForUpdatesResult {
    /** [result] is true when the installed version is lower than the one the config asks for. */
    class VersionChecked(val result: Boolean) : CheckForUpdatesResult()

    /** The backend locked this user out. */
    object Locked : CheckForUpdatesResult()
}
