/*
 * Keeps the one chat message waiting to be sent, both in PendingState and as Moshi JSON in
 * ChatSettings. The state starts from the stored JSON. sendMessage replaces it and disconnect
 * clears it; each change runs on the repository thread, and storage is written once the state
 * updates.
 */
package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.squareup.moshi.Moshi

internal class PendingMessageRepository(
    schedulers: ExecutorProvider,
    private val storage: ChatSettings,
    private val moshi: Moshi
) : StatefulViewModel<PendingState>(schedulers, "Pending", PendingState(storage.initialMessage(moshi))), ChatSocket {
    override fun sendMessage(clientMessage: ClientMessage) {
        updateStateInRepositoryThread {
            mapState { it.copy(message = clientMessage) }
            onUpdated {
                val json: String = moshi.adapter(ClientMessage::class.java).toJson(clientMessage)
                storage.pendingMessage = json
            }
        }
    }

    override val messages: StateStore<PendingState> get() = stateStore

    override fun disconnect() {
        updateStateInRepositoryThread {
            mapState { it.copy(message = null) }
            onUpdated {
                storage.pendingMessage = ""
            }
        }
    }
}

/**
 * A blank stored string means no pending message, so the state starts as null without parsing.
 */
private fun ChatSettings.initialMessage(moshi: Moshi) = pendingMessage.let {
    if (it.isBlank()) null else
        moshi.adapter(ClientMessage::class.java).fromJson(it)
}
