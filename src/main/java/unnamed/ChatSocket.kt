package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage

interface ChatSocket {
    /**
     * Messages are observed as a StateStream of PendingState values.
     */
    fun getMessages(): StateStream<PendingState>

    fun sendMessage(message: ClientMessage)

    fun disconnect()
}
