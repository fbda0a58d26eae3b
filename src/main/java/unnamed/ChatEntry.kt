package unnamed

/** Where a message stands in a run of messages from the same sender, which shapes its bubble. */
enum class ChatPosition { Single, First, Middle, Last }

/** A message row of the chat list: the user's or an agent's, sent or still on its way. */
abstract class ChatEntry : EventListItem() {
    abstract val position: ChatPosition
}

/** A message row for a message the chat server holds (from history). */
abstract class ClientEntryBase : ChatEntry()
