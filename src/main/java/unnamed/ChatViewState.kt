package unnamed

/**
 * View state of the chat screen.
 *
 * @property messages Messages of the chat
 * @property buttons Buttons of the chat
 */
data class ChatViewState(
    val messages: List<WelcomeChatMessage>,
    val buttons: List<ChatButton> = emptyList(),
)
