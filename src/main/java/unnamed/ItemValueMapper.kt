/*
 * Maps a descriptor item to its containing declaration, as a plain function.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as ValueItem

object ItemValueMapper : (ValueItem) -> Any? {
    override fun invoke(item: ValueItem): Any? = item.containingDeclaration
}
