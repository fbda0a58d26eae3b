/*
 * List descriptor whose serial name is kotlin.collections.ArrayList, for one element type.
 */
package unnamed

internal class ArrayListDescriptor(elementDesc: TypeParameter) : ListDescriptorBase(elementDesc) {
    override fun serialName(): String = "kotlin.collections.ArrayList"
}
