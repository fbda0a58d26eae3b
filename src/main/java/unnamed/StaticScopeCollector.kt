/*
 * Visits class descriptors other than root and, when a class's static scope is a
 * LazyJavaStaticScope, adds whatever the collector function returns for that scope into the shared
 * result set.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticScope as FunctionDescriptorResolverBase
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

internal class StaticScopeCollector(
    private val root: ClassDescriptor,
    private val result: MutableSet<Any>,
    private val collector: (MemberScope) -> Collection<Any>
) : AbstractCollector() {
    public override fun beforeChildren(current: Any): Boolean {
        if (current !== this.root) {
            // Every node other than root must be a ClassDescriptor, or this cast throws
            // ClassCastException.
            val descriptor = current as ClassDescriptor
            val staticScope = descriptor.staticScope
            if (staticScope is FunctionDescriptorResolverBase) {
                this.result.addAll(this.collector(staticScope))
                // Returns false after adding a match's members and true otherwise, including for
                // root, which is never scanned.
                return false
            }
        }
        return true
    }

    /**
     * The gathered items are already in the caller-supplied result set, so nothing remains to
     * finish here.
     */
    public override fun result() {
    }
}
