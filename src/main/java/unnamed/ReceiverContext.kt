/*
 * Receiver value for an implicit context receiver tied to a callable declaration, with an optional
 * custom label. It reports that label when asked and prints as the declaration inside "Cxt { }".
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as CallableDeclaration
import kotlin.reflect.jvm.internal.impl.name.Name as TypeAliasRef
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue as BaseReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver as LabeledReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType as SimpleErasedType

public class ReceiverContext(
    public val declarationDescriptor: CallableDeclaration,
    receiverType: SimpleErasedType,
    val dispatchReceiver: TypeAliasRef?,
    receiverValue: ReceiverValue?,
) : BaseReceiverValue(receiverType, receiverValue), LabeledReceiver {
    /**
     * The dispatchReceiver name serves as the label; null means there is no custom label.
     */
    override fun getCustomLabelName() = dispatchReceiver

    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
