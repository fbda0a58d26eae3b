package unnamed

interface FieldVisitor {

    fun visitField(field: JavaField, descriptor: FieldMetadata)

    /**
     * Ignores every field, for callers that must pass a visitor.
     */
    object NoOpFieldVisitor : FieldVisitor {
        override fun visitField(field: JavaField, descriptor: FieldMetadata) {}
    }
}
