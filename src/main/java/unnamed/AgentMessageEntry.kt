/*
 * Holds one agent chat message together with its position and a flag for whether it is the last
 * message. Equality, hashing and toString all use those three fields.
 */
package unnamed

public class AgentMessageEntry(
    public val message: ChatMessage,
    override val position: ChatPosition,
    public val isLastMessage: Boolean,
) : ClientEntryBase() {

    override fun toString(): String {
        val b = StringBuilder("AgentMessageEntry(message=").append(message)
            .append(", position=").append(position)
            .append(", isLastMessage=").append(isLastMessage)
            .append(')')
        val string = b.toString()
        return string
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AgentMessageEntry) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (position != other.position) {
            return false
        }
        return isLastMessage == other.isLastMessage
    }

    /**
     * Combines the hashes as 31*(31*hash(message)+hash(position)) plus 1 or 0 for the flag. This
     * agrees with equals, which compares the same three fields.
     */
    override fun hashCode(): Int {
        val result = message.hashCode()
        val withPosition = 31 * result + position.hashCode()
        val hash = 31 * withPosition + (if (isLastMessage) 1 else 0)
        return hash
    }
}
