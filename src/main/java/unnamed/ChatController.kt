package unnamed

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.message.ClientMessage
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ChatController {

    val state: StateFlow<ChatInputState>
    val loading: LiveData<Boolean>

    fun setDraft(draft: String)

    fun setTyping(typing: Boolean)

    /**
     * The callback's error parameter is nullable, so callers must handle both outcomes.
     */
    fun sendAttachment(attachment: ChatAttachment, onResult: (error: String?) -> Unit)

    /** The uploads under way, by id. */
    val sessionRegistry: UploadRegistry

    /** Sends [message] (an uploaded file's); the chat screen takes it from [outgoing]. */
    fun sendMessage(message: ClientMessage)

    val outgoing: SharedFlow<ClientMessage>
}
