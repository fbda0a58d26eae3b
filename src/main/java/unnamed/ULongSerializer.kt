/*
 * Serializes ULong as an inline value over a Long, reusing Long's encoding.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ULongSerializer : KSerializer<ULong> {

    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor(
        "kotlin.ULong",
        Long.serializer()
    )

    override fun serialize(encoder: Encoder, value: ULong) {
        // toLong keeps the bit pattern, so values above Long.MAX_VALUE are written as negative
        // longs and toULong restores them on decode; for example, ULong.MAX_VALUE is written as
        // -1.
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
    }

    override fun deserialize(decoder: Decoder): ULong {
        return decoder.decodeInline(descriptor).decodeLong().toULong()
    }

}
