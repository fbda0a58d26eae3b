/*
 * Pairs a ChatMessage with its ChatPosition as a ClientEntryBase entry.
 */
package unnamed

data class ClientMessageEntry(
    val message: ChatMessage,
    override val position: ChatPosition
): ClientEntryBase()
