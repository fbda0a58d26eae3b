package unnamed

import android.content.Context

/** Firebase Analytics as the app uses it: events with parameters, and the app instance id. */
interface AnalyticsManager {
    fun logEvent(eventName: String, vararg keyData: EventParam)

    /** The Firebase app instance id, or "" when Firebase has none. */
    suspend fun getFirebaseAppInstanceId(context: Context): String
}

typealias FirebaseAnalyticsManager = AnalyticsManager
