/*
 * Declares a chat socket that exposes its state as a StateFlow, sends socket messages together
 * with an onMessage callback taking ChatMessage, and sends client messages.
 */
package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import kotlinx.coroutines.flow.StateFlow

interface JivoChatSocket {

    fun observeState(): StateFlow<SocketState>

    fun sendSocketMessage(
        socketMessage: SocketMessage,
        onMessage: (ChatMessage) -> Unit
    )

    fun sendClientMessage(clientMessage: ClientMessage)
}
