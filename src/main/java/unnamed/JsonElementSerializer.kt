/*
 * Serializes and deserializes any JsonElement. Encoding sends primitives, objects and arrays to
 * their own serializers, and decoding reads a whole element from a JSON decoder in one call. The
 * descriptor lists the subkinds as a sealed polymorphic family, and each member descriptor is
 * reached lazily through defer.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public object JsonElementSerializer : KSerializer<JsonElement> {
    private val DESCRIPTOR: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED, arrayOf()) {
            element("JsonPrimitive", defer { JsonPrimitiveSerializer.descriptor })
            element("JsonNull", defer { JsonNullSerializer.descriptor })
            element("JsonLiteral", defer { JsonLiteralSerializer.descriptor })
            element("JsonObject", defer { JsonObjectSerializer.descriptor })
            element("JsonArray", defer { JsonArraySerializer.descriptor })
        }

    public override fun serialize(encoder: Encoder, value: JsonElement) {
        encoder.asJsonEncoder()
        // JsonNull has no branch of its own here; it is a JsonPrimitive in kotlinx.serialization,
        // so the first case handles it.
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
        }
    }

    public override fun deserialize(decoder: Decoder): JsonElement = decoder.asJsonDecoder().decodeJsonElement()

    override val descriptor: SerialDescriptor get() = DESCRIPTOR
}
