package unnamed

object FloatSerializer : KSerializer<Float> {

    /**
     * Encodes as a primitive FLOAT, unchanged in both directions.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "kotlin.Float",
        PrimitiveKind.FLOAT
    )

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeFloat(value)
    }

    override fun deserialize(decoder: Decoder): Float {
        return decoder.decodeFloat()
    }
}
