/*
 * Provides the messaging token as the FCM_KEY session value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FCMTokenSessionValue(private val firebaseCloudMessagingManager: FirebaseCloudMessagingManager) :
    SessionValue {
    override val key: SessionKey = SessionKey.FCM_KEY

    /**
     * Each collection calls getToken again and emits its single result.
     */
    override val valueFlow: Flow<String> = flow {
        emit(firebaseCloudMessagingManager.getToken())
    }
}
