/*
 * Collects the named argument values of one annotation while it is visited. On visitEnd it builds
 * one annotation descriptor from them and adds it to the shared collected list. Nothing is added
 * if the annotation class is not found, or if a repeatable container's value class is not found.
 */
package unnamed

class AnnotationArgumentCollector(
    val owner: AnnotationDeserializer,
    val moduleDescriptor: ClassDescriptor,
    val annotationClassId: ClassId,
    val collected: MutableList<AnnotationDescriptor>,
    private val source: SourceElement
) : ArgumentCollector() {
    val arguments: HashMap<Name, ConstantValue<*>> = HashMap()

    override fun visitEnd() {
        // A repeatable annotation whose "value" class is reported by isNotFound is not loaded
        val isRepeatableAnnotationNotFound = annotationClassId == JvmAnnotationNames.REPEATABLE_ANNOTATION &&
                ((arguments[Name.identifier("value")] as? KClassValue)?.value as? KClassValue.Value.NormalClass)
                    ?.classLiteral
                    ?.classId
                    ?.let(owner::isNotFound) == true
        if (isRepeatableAnnotationNotFound) return

        // This check runs after the repeatable check, so either lookup failing leaves collected
        // unchanged.
        if (owner.isNotFound(annotationClassId)) return
        collected.add(
            AnnotationDescriptorImpl(
                moduleDescriptor.defaultType,
                arguments,
                source
            )
        )
    }

    override fun addArgument(name: Name?, value: ConstantValue<*>) {
        // Unnamed arguments are dropped, and a repeated name overwrites the earlier value.
        if (name != null) {
            arguments[name] = value
        }
    }
}
