/*
 * Treats the socket message text as a message id. Missing or non-numeric text deactivates
 * pagination. A numeric id activates it and flags newer history when the id is above the last
 * known one. When the id is applied, pagination is reset and a history request is sent.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

internal class SocketMessageHandler2(
    private val historyRepository: HistoryRepository,
    private val paginationRepository: ActivationPartHost,
    private val messageTransmitter: MessageTransmitter
) : SocketMessageListener {
    override fun onMessage(message: SocketMessage) {
        val id = message.text?.toLongOrNull()

        if (id == null) {
            paginationRepository.setActive(false)
            return
        }

        paginationRepository.setActive(true)
        // Compared before applyLastMessageId runs, so it sees the previous id.
        if (historyRepository.state.lastMessageId < id) {
            historyRepository.setHasNewer(true)
        }
        if (historyRepository.applyLastMessageId(id)) {
            paginationRepository.reset()
            messageTransmitter.dispatch(SocketMessage.historyRequest())
        }
    }
}
