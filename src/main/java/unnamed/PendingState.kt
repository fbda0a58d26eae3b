/*
 * Holds at most one outgoing message, so messageCount is only 0 or 1.
 */
package unnamed

import com.fensanix.sdk.model.pojo.message.ClientMessage

data class PendingState(
    val message: ClientMessage? = null
) {
    // количество отправляющихся сообщений
    val messageCount: Int
        get() = if (message != null) 1 else 0
}
