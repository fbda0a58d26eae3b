/*
 * Models an implicit receiver of the given type that also keeps a class descriptor and an optional
 * label name. The base receiver is built with null as its second argument.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name as PropertyName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue as ReceiverContextBase
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver as ReceiverContext
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractTradeSpec

internal class ClassReceiverContext(
    val classDescriptor: ClassDescriptor,
    receiverType: AbstractTradeSpec,
    val receiverValue: PropertyName?,
) : ReceiverContextBase(receiverType, null), ReceiverContext {
    /**
     * The label is the nullable name passed at construction, so there may be none.
     */
    override fun getCustomLabelName() = receiverValue


    override fun toString(): String {
        // Renders the receiver type, then the class descriptor in braces.
        return "${type}: Ctx { $classDescriptor }"
    }
}
