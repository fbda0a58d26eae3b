package unnamed

class ReflectAnnotation(val annotation: Annotation) : ReflectElement(), AnnotationReflection {
    override fun getAnnotationClass(): ClassInfo = ClassInfo(annotation.annotationClass.java)

    override fun getAnnotationArguments(): List<AnnotationArgument> {
        val annotationClass = annotation.annotationClass.java
        // Each declared method of an annotation type is one element, and invoking it returns that
        // element's value.
        return annotationClass.declaredMethods.map { method ->
            val value = method.invoke(annotation)
            val name: Name = Name.asName(method.name)
            // Checked before the when, because enum values would otherwise fall through to
            // ConstantArgument.
            if (value::class.java.isEnumClass()) {
                ReflectEnum(name, value as Enum<*>)
            } else when (value) {
                is Annotation -> AnnotationWrapper(name, value)
                is Array<*> -> ArrayAnnotationArgument(name, value)
                is Class<*> -> ReflectJavaClass(name, value)
                else -> ConstantArgument(value, name)
            }
        }
    }

    override val classId: ClassId
        get() = annotation.annotationClass.java.classId

    override fun close() {

    }

    override fun reset() {

    }

    /**
     * Identity equality, matching identityHashCode, so two equal-valued annotation instances stay
     * distinct.
     */
    override fun equals(other: Any?): Boolean = other is ReflectAnnotation && annotation === other.annotation
    override fun hashCode(): Int = System.identityHashCode(annotation)
    override fun toString() = "${ReflectAnnotation::class.java.name}: $annotation"
}
