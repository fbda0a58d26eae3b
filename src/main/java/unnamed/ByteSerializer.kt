/*
 * Writes any numeric value as a single byte and reads it back as a Byte.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder as ValueDecoder
import kotlinx.serialization.encoding.Encoder as ValueEncoder

object ByteSerializer : KSerializer<Any> {
    override val descriptor = Byte.serializer().descriptor // the builtin "kotlin.Byte" primitive descriptor
    /**
     * byteValue keeps only the low 8 bits, so 300 is written as 44, and a value that is not a
     * Number throws ClassCastException.
     */
    override fun serialize(encoder: ValueEncoder, value: Any) = encoder.encodeByte((value as java.lang.Number).byteValue())
    override fun deserialize(decoder: ValueDecoder): Any = decoder.decodeByte()
}
