package unnamed

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * The support chat SDK's Firebase messaging service: the push token that Firebase Cloud Messaging
 * gives the device goes to the chat, which registers it at the chat server for its notifications.
 */
open class MessagingServiceBase : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        JivoSdk.setPushToken(token)
    }
}
