/*
 * Serializer for a field-less object: it writes an empty structure and, on decoding, returns the
 * single instance it holds. The descriptor is named kotlin.Unit, has object kind and no
 * annotations, and is built lazily once. Decoding accepts only a structure that ends straight
 * away.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
class ObjectSerializer<T : Any>(objectInstance: Unit) : KSerializer<T> {

    @Suppress("UNCHECKED_CAST")
    private val objectInstance: T = objectInstance as T

    private val classAnnotations: List<Annotation> = emptyList()

    /**
     * With PUBLICATION mode, concurrent first reads may each build a descriptor, but all of them
     * then see whichever one was stored first.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT) {
            annotations = this@ObjectSerializer.classAnnotations
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // The descriptor has no elements, so any index other than DECODE_DONE (for example 0 for a
        // stray field) throws SerializationException rather than being skipped.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(this.descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw SerializationException("Unexpected index $index")
            }

        }
        input.endStructure(descriptor)
        // Every call returns the same stored instance and never creates a new one.
        return objectInstance
    }
}
