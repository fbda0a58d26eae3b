package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage

interface ChatSocket {
    /**
     * Messages are observed as a StateStore of PendingState values.
     */
    val messages: StateStore<PendingState>

    fun sendMessage(message: ClientMessage)

    fun disconnect()
}
