package unnamed

import java.lang.annotation.Annotation

class ReflectJavaValueParameter(
    override val type: JavaTypeWrapper,
    private val reflectAnnotations: Array<Annotation>,
    private val reflectName: String?,
    override val isVararg: Boolean,
) : ReflectElement(), ValueParameterElement {
    /**
     * A null reflectName gives a null name. The name is built again on every read.
     */
    override val name: PropertyName?
        get() = reflectName?.let { PropertyName.fromString(it) }

    override fun getAnnotations(): Collection<AnnotationRef> = reflectAnnotations.toAnnotationRefs()

    override fun findAnnotation(fqName: QualifiedName): AnnotationRef? = reflectAnnotations.findAnnotation(fqName)

    override fun resolve() {}

    /**
     * When the name is absent this prints "null", for example "…: vararg null: T".
     */
    override fun toString(): String =
        ReflectJavaValueParameter::class.java.name + ": " + (if (isVararg) "vararg " else "") +
            name + ": " + type
}
