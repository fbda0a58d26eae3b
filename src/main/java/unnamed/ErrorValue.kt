package unnamed

abstract class ErrorValue : ConstantValue2<Unit>(value = Unit) {
    /**
     * Always throws, so the Unit given to the superclass is never readable here.
     */
    override val value: Unit
        get() = throw UnsupportedOperationException()

    /**
     * A constant value that stands for an error with the given message.
     */
    class ErrorMessageValue(val message: String) : ErrorValue() {
        override fun resolve(module: ModuleDescriptor) =
            ErrorValues.create(ErrorKind.ERROR_CONSTANT_VALUE, message)

        override fun toString(): String {
            return message
        }
    }
}
