package unnamed

class AnnotationArgumentCollector(
    private val owner: AnnotationDeserializer,
    private val moduleDescriptor: ClassDescriptor,
    private val annotationClassId: ClassId,
    private val collected: MutableList<AnnotationDescriptor>,
    private val source: SourceElement
) : ArgumentCollector() {
    private val arguments: HashMap<Name, ConstantValue<*>> = HashMap()

    /**
     * Adds the annotation only when neither its class nor, for a repeatable container, its value
     * class is reported as not found.
     */
    override fun visitEnd() {
        // A repeatable annotation whose "value" class is reported by isNotFound is not loaded
        val isRepeatableAnnotationNotFound = annotationClassId == JvmAnnotationNames.REPEATABLE_ANNOTATION &&
                ((arguments[Name.identifier("value")] as? EnumValue)?.value as? EnumValue.Value.NormalClass)
                    ?.classLiteral
                    ?.classId
                    ?.let(owner::isNotFound) == true
        if (isRepeatableAnnotationNotFound) return

        if (owner.isNotFound(annotationClassId)) return
        collected.add(
            AnnotationDescriptorImpl(
                moduleDescriptor.defaultType,
                arguments,
                source
            )
        )
    }

    /**
     * Unnamed arguments are dropped, and a repeated name overwrites the earlier value.
     */
    override fun addArgument(name: Name?, value: ConstantValue<*>) {
        if (name != null) {
            arguments[name] = value
        }
    }
}
