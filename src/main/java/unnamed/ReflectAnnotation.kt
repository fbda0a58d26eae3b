/*
 * Presents a live Java annotation instance through Kotlin reflection's internal Java-annotation
 * model. resolve and getClassId identify the annotation type from its class. getArguments reads
 * every member value reflectively and wraps each value in the argument kind the model expects.
 * Equality follows the identity of the wrapped instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationAsAnnotationArgument as AnnotationWrapper
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaArrayAnnotationArgument as ArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass as ClassInfo
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClassObjectAnnotationArgument as ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement as ReflectElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaEnumValueAnnotationArgument as ReflectEnum
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaLiteralAnnotationArgument as ConstantArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as AnnotationReflection
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument as AnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

class ReflectAnnotation(val annotation: Annotation) : ReflectElement(), AnnotationReflection {
    override fun resolve(): ClassInfo = ClassInfo(annotation.annotationClass.java)

    override fun getArguments(): List<AnnotationArgument> {
        val annotationClass = annotation.annotationClass.java
        // Each declared member is invoked on the annotation to read its value. The JVM promises no
        // order for declaredMethods, so the order of the argument list can vary.
        return annotationClass.declaredMethods.map { method ->
            val value = method.invoke(annotation)
            val name: Name = Name.identifier(method.name)
            // The enum check comes first because an enum constant with its own body is an instance
            // of a subclass, and the helper still treats that subclass as an enum.
            if (ReflectClassUtilKt.isEnumClassOrSpecializedEnumEntryClass(value::class.java)) {
                ReflectEnum(name, value as Enum<*>)
            } else when (value) {
                is Annotation -> AnnotationWrapper(name, value)
                is Array<*> -> ArrayAnnotationArgument(name, value)
                is Class<*> -> ReflectJavaClass(name, value)
                else -> ConstantArgument(name, value)
            }
        }
    }

    override fun getClassId(): ClassId = ReflectClassUtilKt.getClassId(annotation.annotationClass.java)

    /**
     * This flag and isFreshlySupportedTypeUseAnnotation are fixed to false for every wrapped
     * annotation.
     */
    override fun isIdeExternalAnnotation(): Boolean = false

    override fun isFreshlySupportedTypeUseAnnotation(): Boolean = false

    /**
     * Identity equality and identityHashCode agree, so two equal annotation instances that are
     * distinct objects give distinct wrappers.
     */
    override fun equals(other: Any?): Boolean = other is ReflectAnnotation && annotation === other.annotation
    override fun hashCode(): Int = System.identityHashCode(annotation)
    override fun toString() = "${ReflectAnnotation::class.java.name}: $annotation"
}
