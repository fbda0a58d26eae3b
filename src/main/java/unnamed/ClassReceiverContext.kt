package unnamed

/**
 * Receiver context for a class descriptor, built with null as the base's second argument.
 */
internal class ClassReceiverContext(
    val classDescriptor: ClassDescriptor,
    receiverType: AbstractTradeSpec,
    override val receiverValue: PropertyName?,
) : ReceiverContextBase(receiverType, null), ReceiverContext {

    /**
     * Prints the receiver type followed by the class descriptor.
     */
    override fun toString(): String {
        return "${type}: Ctx { $classDescriptor }"
    }
}
