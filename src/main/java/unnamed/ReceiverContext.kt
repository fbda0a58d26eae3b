package unnamed

public class ReceiverContext(
    public val declarationDescriptor: CallableDeclaration,
    receiverType: SimpleErasedType,
    override val dispatchReceiver: TypeAliasRef?,
    receiverValue: ReceiverValue?,
) : BaseReceiverValue(receiverType, receiverValue), LabeledReceiver {
    /**
     * Shows only the declaration descriptor, not the receiver type or value.
     */
    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
