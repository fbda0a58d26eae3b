/*
 * Declares an open description of how a type is used, built from a usage, an optional set of type
 * parameter descriptors and an optional flexibility. In this class the constructor arguments are
 * not stored, and every getter, withType and hashCode throw NullPointerException, so callers need
 * a subclass overriding what they read.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeVariable
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility as TypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

open class TypeUsageInfo(
    howThisTypeIsUsed: TypeUsage,
    typeSet: Set<TypeVariable>?,
    flexibility: TypeFlexibility?
) {
    open val flexibility: TypeFlexibility?
        get() = throw NullPointerException()

    open val usage: TypeUsage
        get() = throw NullPointerException()

    open val typeSet: Set<TypeVariable>?
        get() = throw NullPointerException()

    open fun withType(typeVariable: TypeVariable): TypeUsageInfo {
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
