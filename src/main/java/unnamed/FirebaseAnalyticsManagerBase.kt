/*
 * Sends analytics events to Firebase and reads the app instance ID; the Firebase instance is
 * created lazily on first use.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

internal class FirebaseAnalyticsManagerBase(
    private val subIdProvider: AccountSession,
) : AnalyticsManager {

    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }

    /**
     * Sending analytics event 'eventName' to Firebase Analytics
     *
     * @param eventName custom name for Firebase event
     * @param keyData basic parameters for Firebase event
     */

    override fun logEvent(eventName: String, vararg keyData: EventParam) {

        firebaseAnalytics.apply {
            val savedSubId = subIdProvider.getToken()
            val savedAdId = null

            // Passing null clears ad_id, so each event here goes out with that property removed.
            setUserProperty("ad_id", savedAdId)

            val params = Bundle()
            keyData.forEach {
                // A null key is stored as "value"; a repeated key overwrites the earlier entry.
                params.putString(it.key ?: "value", it.value)
            }
            logEvent(eventName, params)
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun getFirebaseAppInstanceId(context: Context): String {
        // The !! turns a null ID into a NullPointerException, caught to return an empty string;
        // other task failures propagate.
        return try {
            FirebaseAnalytics.getInstance(context)
                .appInstanceId
                .await()!!
        } catch (e: NullPointerException) {
            ""
        }
    }
}
