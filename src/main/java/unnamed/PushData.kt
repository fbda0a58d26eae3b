/*
 * Builds a PushData from an optional chat agent and socket message; a null agent, message or field
 * becomes an empty string.
 */
package unnamed

import com.fensanix.sdk.model.pojo.push.Notification
import com.fensanix.sdk.model.pojo.push.U
import com.fensanix.sdk.model.pojo.socket.SocketMessage

data class PushData(
    val u: U,
    val notification: Notification,
) {
    companion object {
        /**
         * The notification text list is the agent title, then the message text.
         */
        fun create(agent: ChatAgent?, message: SocketMessage?): PushData {
            val user = U(
                "",
                agent?.displayName.orEmpty()
            )
            val notification = Notification(
                "JV_MESSAGE",
                listOf(agent?.title.orEmpty(), message?.text.orEmpty())
            )
            return PushData(user, notification)
        }
    }
}
