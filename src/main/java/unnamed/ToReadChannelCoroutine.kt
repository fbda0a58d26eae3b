package unnamed

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.WriterScope

// Writes the content into the channel of the writer scope
internal suspend fun WriterScope.toReadChannelCoroutine(observation: OutgoingContent.WriteChannelContent) {
    // Returns only after writeTo has finished writing into the scope's channel.
    observation.writeTo(channel)
}
