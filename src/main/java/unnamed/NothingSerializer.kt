/*
 * Serializer for Nothing that reuses the library's descriptor and throws SerializationException on
 * both operations, because Nothing has no instances to write or read.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NothingSerializer : KSerializer<Nothing> {

    // the library's NothingSerialDescriptor, as its public NothingSerializer() carries it
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = kotlinx.serialization.builtins.NothingSerializer().descriptor

    /**
     * The body only runs if a Nothing value is passed, which the type system prevents, so in
     * practice it never runs.
     */
    override fun serialize(encoder: Encoder, value: Nothing) {
        throw SerializationException("'kotlin.Nothing' cannot be serialized")
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("'kotlin.Nothing' does not have instances")
    }
}
