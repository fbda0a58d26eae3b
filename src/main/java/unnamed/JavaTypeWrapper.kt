/*
 * Base for wrappers of a reflected Java Type whose equality, hash code and string form depend only
 * on the wrapped type. Two wrappers of equal types are equal even if they are different
 * subclasses.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as AnnotationElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as JavaTypeElement
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName
import java.lang.reflect.Type

abstract class JavaTypeWrapper : JavaTypeElement {

    override fun findAnnotation(fqName: QualifiedName): AnnotationElement? {
        // Returns the first annotation whose class id matches the name; annotations with a null
        // class id never match.
        return annotations.firstOrNull { it.classId?.asSingleFqName() == fqName }
    }

    abstract val javaType: Type

    final override fun equals(other: Any?): Boolean {
        return other is JavaTypeWrapper && javaType == other.javaType
    }

    final override fun hashCode(): Int {
        return javaType.hashCode()
    }

    final override fun toString(): String {
        return "${javaClass.name}: $javaType"
    }
}
