/*
 * Forwards class resolution to a JavaDescriptorResolver that is set after construction. resolver
 * must be assigned before the first resolveClass call, or the lateinit access throws.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ModuleClassResolver as ClassResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as JavaClassInput
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver as ClassDescriptorResolver

class ResolverHolder : ClassResolver {
    lateinit var resolver: ClassDescriptorResolver

    override fun resolveClass(javaClass: JavaClassInput): ClassDescriptor? {
        return resolver.resolveClass(javaClass)
    }
}
