package unnamed

/** A support agent of the chat: id, name and job title as the chat shows them, and whether online. */
data class ChatAgent(
    val id: String,
    val status: AgentStatus,
    val displayName: String,
    val title: String,
)

/** The agent list of AgentState holds the same agents. */
typealias AgentItem = ChatAgent

/** Whether an agent answers now. */
enum class AgentStatus { Online, Offline }
