/*
 * Serializes a Float as a float primitive under its own serial name, writing and reading it with
 * encodeFloat and decodeFloat. The descriptor's kind stays FLOAT to match those calls.
 */
package unnamed

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object FloatSerializer : KSerializer<Float> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "unnamed.FloatSerializer",
        PrimitiveKind.FLOAT
    )

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }

    override fun deserialize(decoder: Decoder): Float {
        return decoder.decodeFloat()
    }
}
