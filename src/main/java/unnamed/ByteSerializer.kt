package unnamed

object ByteSerializer : Serializer {
    override val descriptor = PrimitiveDescriptor("kotlin.Byte", PrimitiveKinds.BYTE)
    /**
     * Accepts any java.lang.Number and narrows it to a byte, so 300 is written as 44.
     */
    override fun serialize(encoder: ValueEncoder, value: Any) = encoder.writeByte((value as java.lang.Number).byteValue())
    override fun deserialize(decoder: ValueDecoder): Any = decoder.readByte()
}
