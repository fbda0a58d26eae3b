/*
 * Serializer for the JsonNull singleton. Serializing calls ensureJsonEncoder, then d().
 * Deserializing throws ErrorMessageException with "Expected 'null' literal" when K() is true;
 * otherwise it calls B() and returns JsonNull.
 */
package unnamed

import kotlinx.serialization.json.JsonNull

internal object JsonNullSerializer : Serializer<JsonNull> {
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.b) {}

    override fun serialize(encoder: Encoder, value: JsonNull) {
        encoder.ensureJsonEncoder()
        encoder.d()
    }

    override fun deserialize(decoder: Decoder): JsonNull {
        decoder.asJsonDecoder()
        if (decoder.K())
            throw ErrorMessageException("Expected 'null' literal")
        decoder.B()
        return JsonNull
    }
}
