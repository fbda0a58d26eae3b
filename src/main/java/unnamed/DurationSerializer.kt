/*
 * Stores a kotlin Duration as its ISO-8601 text and parses it back. For example, 90 seconds is
 * written as "PT1M30S", and that same string decodes back to 90 seconds.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object DurationSerializer : KSerializer<kotlin.time.Duration> {
    /**
     * Declaring a STRING primitive lets any format write the value as a plain string instead of a
     * structure.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("unnamed.DurationSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: kotlin.time.Duration) {
        val isoString = value.toIsoString()
        // toIsoString gives the same text that parseIsoString reads, so a value written here
        // decodes back unchanged.
        encoder.encodeString(isoString)
    }

    override fun deserialize(decoder: Decoder): kotlin.time.Duration {
        val duration = decoder.decodeString()
        // Throws IllegalArgumentException("Invalid ISO duration string format: '...'.") on bad input
        return kotlin.time.Duration.parseIsoString(duration)
    }
}
