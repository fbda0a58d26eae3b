/*
 * Two fixed filters for functions of a class: one accepts every function, the other rejects those
 * carrying the platform-dependent annotation from Kotlin's reflection internals. As a fun
 * interface, further filters can be written as lambdas.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt

/**
 * Decides whether a function declared in a class is accepted.
 */
public fun interface FunctionFilter {
    public fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean

    /**
     * Accepts all functions.
     */
    public object AcceptAllFilter : FunctionFilter {
        /**
         * Both arguments are ignored.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean = true
    }

    /**
     * Rejects functions annotated with [PLATFORM_DEPENDENT_ANNOTATION_FQ_NAME].
     */
    public object NonSpecialFilter : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
            // Only the function's own annotations are checked and classDescriptor is unused, so a
            // function gets the same answer in any class.
            return !functionDescriptor.annotations.hasAnnotation(PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME())
        }
    }
}
