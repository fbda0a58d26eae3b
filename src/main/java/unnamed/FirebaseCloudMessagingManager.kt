package unnamed

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The device's Firebase Cloud Messaging token: the one the messaging service
 * (SupportChatFirebaseMessagingService) was last given and stored in [appData].
 */
class FirebaseCloudMessagingManager(private val appData: AppData) {
    /** Waits for the token if the service has not been given one yet. */
    suspend fun getToken(): String = appData.fcmToken.filterNotNull().first()
}
