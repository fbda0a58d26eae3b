package unnamed

/**
 * Data class: equality and hashing cover all four fields.
 */
data class ClassData(
    val nameResolver: NameResolver,
    val classProto: ProtoBuf.Class,
    val metadataVersion: BinaryVersion,
    val sourceElement: SourceElement
)
