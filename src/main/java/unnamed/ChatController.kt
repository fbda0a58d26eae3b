package unnamed

import androidx.lifecycle.LiveData

interface ChatController {

    val state: StateHolder<ChatState>
    val loading: LiveData<Boolean>

    fun setDraft(draft: String)

    fun setTyping(typing: Boolean)

    /**
     * The callback's error parameter is nullable, so callers must handle both outcomes.
     */
    fun sendAttachment(attachment: ChatAttachment, onResult: (error: String?) -> Unit)
}
