/*
 * Chat list entry for a ClientMessage at a ChatPosition, with equality by both fields so two
 * entries match when message and position are equal.
 */
package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage

internal class SendingMessageEntry(
    val message: ClientMessage,
    override val position: ChatPosition,
) : ChatEntry() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendingMessageEntry) return false

        if (message != other.message) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Folds position into the message hash with multiplier 31, using the same two fields
        // equals compares.
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String = "SendingMessageEntry(message=$message, position=$position)"
}
