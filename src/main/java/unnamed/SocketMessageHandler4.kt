/*
 * Sets an agent's status from each socket message; messages with no id are ignored, and null text
 * becomes an empty status.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

class SocketMessageHandler4(
    val agentRepository: AgentStore
) : SocketMessageListener {

    override fun onMessage(message: SocketMessage) {
        val agentId = message.id ?: return
        agentRepository.updateAgentStatus(agentId, message.text ?: "")
    }
}
