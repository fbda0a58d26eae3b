/*
 * Serializes a JsonArray as a plain list of JsonElement values. Both directions go through a
 * ListSerializer over the JsonElement serializer, after first calling ensureJsonEncoder or
 * asJsonDecoder on the encoder or decoder. The nested descriptor gives the type the JsonArray
 * serial name and LIST kind. It forwards element counts, index lookups and element descriptors to
 * the list serializer's own descriptor.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SealedSerializationApi

object JsonArraySerializer : KSerializer<JsonArray> {

    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun serialize(encoder: Encoder, value: JsonArray) {
        encoder.ensureJsonEncoder()
        ListSerializer(JsonElement.serializer()).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonArray {
        // The returned value is discarded, so this call is kept only for its effect before
        // decoding starts.
        decoder.asJsonDecoder()
        // The decoded List is wrapped in a JsonArray to match the declared return type.
        return JsonArray(ListSerializer(JsonElement.serializer()).deserialize(decoder))
    }

    @OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
    object JsonArrayDescriptor : SerialDescriptor {
        private val elementDescriptor = ListSerializer(JsonElement.serializer()).descriptor

        override val serialName: String = "kotlinx.serialization.json.JsonArray"
        override val kind: SerialKind get() = StructureKind.LIST
        override val isNullable: Boolean get() = false
        override val isInline: Boolean get() = false
        override val elementsCount: Int get() = elementDescriptor.elementsCount
        override val annotations: List<Annotation> get() = emptyList()

        /**
         * Elements are named by position, so index 2 is named "2".
         */
        override fun getElementName(index: Int): String = index.toString()

        override fun getElementIndex(name: String): Int = elementDescriptor.getElementIndex(name)

        override fun getElementAnnotations(index: Int): List<Annotation> {
            // the delegate only validates the index here
            elementDescriptor.getElementAnnotations(index)
            return emptyList()
        }

        override fun getElementDescriptor(index: Int): SerialDescriptor =
            elementDescriptor.getElementDescriptor(index)

        override fun isElementOptional(index: Int): Boolean {
            // the delegate only validates the index here
            elementDescriptor.isElementOptional(index)
            return false
        }
    }

}
