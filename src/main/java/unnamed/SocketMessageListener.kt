package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** Handles the chat socket's messages of one type. */
interface SocketMessageListener {
    fun onMessage(message: SocketMessage)
}
