/*
 * Given a URL, clears the registry entry for sessionId, then sends a file message built from
 * eventName and that URL through the controller.
 */
package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage
import kotlin.jvm.internal.Lambda

class SendMessageAction(
    private val client: ChatController,
    private val sessionId: String,
    private val eventName: String,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(url: String) {
        client.run {
            sessionRegistry.clear(sessionId)
            sendMessage(ClientMessage.createFile(eventName, url))
        }
    }
}
