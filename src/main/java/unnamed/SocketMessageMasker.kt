/*
 * Masks the text of plain-text socket messages and returns the message re-encoded as JSON with
 * Moshi. Other message types, null text, or text shorter than five characters give msg back
 * unchanged.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.squareup.moshi.Moshi

class SocketMessageMasker(
        val moshi: Moshi
) : MessageMasker {
    override fun maskMessage(msg: String, socketMessage: SocketMessage): String {
        return socketMessage.type
                .takeIf { it == "text/plain" }
                ?.let { socketMessage.text }
                ?.let { text ->
                    // decide how many to mask
                    val count = text.length
                    // A text of length 10 has indices 3 to 9 replaced, leaving its first three
                    // characters followed by "***". A text of length 25 has indices 3 to 21
                    // replaced, keeping its first and last three characters around "***".
                    when {
                        count in 0..4 -> msg
                        count in 5..20 -> maskMessage(socketMessage, text, (3 until count))
                        else -> maskMessage(socketMessage, text, (3..count - 4))
                    }
                } ?: msg
    }

    fun maskMessage(
            message: SocketMessage,
            content: String,
            range: IntRange
    ) = content
            .replace(range = range)
            .let { message.copy(text = it) }
            .let { moshi.adapter(SocketMessage::class.java).toJson(it) }

    private fun String.replace(
            oldChar: String = "***",
            range: IntRange
    ): String {
        // endIndex is exclusive, hence range.last + 1.
        return replaceRange(
                startIndex = range.first,
                endIndex = range.last + 1,
                replacement = oldChar
        )
    }
}
