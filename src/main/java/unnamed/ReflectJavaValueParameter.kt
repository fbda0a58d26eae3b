/*
 * Presents one Java method parameter found by reflection through Kotlin's Java-model interfaces.
 * It holds the wrapped type, raw annotations, optional name and vararg flag, and answers every
 * query directly from them. Annotation listing and lookup by qualified name are delegated to
 * shared helpers over the raw annotation array.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation as AnnotationRef
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement as ReflectElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType as JavaTypeWrapper
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter as ValueParameterElement
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import kotlin.reflect.jvm.internal.impl.name.Name as PropertyName

class ReflectJavaValueParameter(
    private val type: JavaTypeWrapper,
    private val reflectAnnotations: Array<Annotation>,
    private val reflectName: String?,
    private val isVararg: Boolean,
) : ReflectElement(), ValueParameterElement {
    /**
     * A null name gives a null Name; otherwise guessByFirstCharacter builds a special Name when
     * the string starts with '<' and an ordinary identifier otherwise.
     */
    override fun getName(): PropertyName? = reflectName?.let { PropertyName.guessByFirstCharacter(it) }

    override fun getType(): JavaTypeWrapper = type

    override fun isVararg(): Boolean = isVararg

    override fun getAnnotations(): Collection<AnnotationRef> = ReflectJavaAnnotationOwnerKt.getAnnotations(reflectAnnotations)

    override fun findAnnotation(fqName: QualifiedName): AnnotationRef? = ReflectJavaAnnotationOwnerKt.findAnnotation(reflectAnnotations, fqName)

    /**
     * Reflected parameters carry no Javadoc, so this always reports false.
     */
    override fun isDeprecatedInJavaDoc(): Boolean = false

    /**
     * For example, a vararg parameter named args prints the class name, then ": vararg args: ",
     * then the type's text; a null name prints as "null".
     */
    override fun toString(): String =
        ReflectJavaValueParameter::class.java.name + ": " + (if (isVararg) "vararg " else "") +
            name + ": " + type
}
