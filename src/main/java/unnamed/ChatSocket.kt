package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage

interface ChatSocket {
    /**
     * Messages are observed as a StateStore of PendingState values.
     */
    val messages: StateStore<PendingState>

    fun sendMessage(message: ClientMessage)

    fun disconnect()

    /** Forgets the pending message (it was sent): the same as [disconnect]. */
    fun clear() = disconnect()
}
