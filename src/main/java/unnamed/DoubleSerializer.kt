/*
 * Serializes a Double as a plain primitive double through the encoder and decoder, reusing the
 * builtin Double descriptor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DoubleSerializer : KSerializer<Double> {
    // the builtin "kotlin.Double" primitive descriptor; the public factory rejects builtin names
    override val descriptor: SerialDescriptor =
        Double.serializer().descriptor

    /**
     * No rounding or formatting is applied; the format decides how the double is written.
     */
    override fun serialize(encoder: Encoder, value: Double) {
        encoder.encodeDouble(value)
    }

    override fun deserialize(decoder: Decoder): Double {
        return decoder.decodeDouble()
    }
}
