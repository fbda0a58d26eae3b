/*
 * Adapts a Visibility to DescriptorVisibility by forwarding the delegate and its internal display
 * name, and by normalizing through it, so subclasses supply only the rest.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities as DescriptorVisibilityUtils
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

abstract class DelegatedDescriptorVisibility(private val delegate: Visibility) : DescriptorVisibility() {
    final override fun getDelegate() = delegate

    final override fun getInternalDisplayName(): String = delegate.internalDisplayName

    /**
     * Normalizes the wrapped visibility, then converts the result back with
     * toDescriptorVisibility.
     */
    final override fun normalize(): DescriptorVisibility =
        DescriptorVisibilityUtils.toDescriptorVisibility(delegate.normalize())
}
