package unnamed

/**
 * The device's sub id (advertising id or a fallback) that analytics and cookies are keyed by.
 * The Kotlin form of AccountSession.java, whose fetchToken takes a continuation that Kotlin
 * callers can't suspend on.
 */
interface AccountSession {
    /** The sub id, fetched off the main thread. */
    suspend fun fetchToken(): String

    fun clearSession()

    /** Returned at once, unlike fetchToken. */
    fun getToken(): String

    fun getUserId(): String
}

/** The device's sub id (advertising id) and user id, under the name TestingFeaturesBase takes them by. */
typealias AccountDataProvider = AccountSession
