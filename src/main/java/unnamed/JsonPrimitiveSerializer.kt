/*
 * Serializes JsonPrimitive values only through a JSON encoder or decoder. Encoding sends JsonNull
 * to the null serializer and every other primitive to the literal serializer. Decoding reads a
 * whole JSON element and accepts it only if it is a primitive.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

public object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptorBuilder.build(
        "kotlinx.serialization.json.JsonPrimitive",
        PrimitiveKind.STRING,
        emptyArray()
    ) {}

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        // This check runs before the dispatch below, so both branches can assume a JSON encoder.
        encoder.ensureJsonEncoder()
        when (value) {
            is JsonNull -> encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
            else -> encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val element: JsonElement = decoder.asJsonDecoder().decodeJsonElement()
        // Input such as {"a":1} decodes to a JsonObject and fails here, while 1, "x" or null pass.
        if (element !is JsonPrimitive) throw JsonExceptions.decodingError(
            "Unexpected JSON element, expected JsonPrimitive, had ${element::class}",
            element.toString(),
            -1
        )
        return element
    }
}
