/*
 * A shared one-argument function that casts its input to MemberDescriptor and returns its
 * mappedValue.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class IdentityLookup : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val descriptor: BaseDescriptor = item as MemberDescriptor
        return descriptor.mappedValue()
    }

    companion object {
        @JvmField
        val INSTANCE = IdentityLookup()
    }
}
