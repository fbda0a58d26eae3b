/*
 * Represents constant values that stand for errors. The base class carries Unit and throws on
 * getValue, so no value can be read from it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ConstantValue2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ErrorKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorValues

abstract class ErrorValue : ConstantValue2<Unit>(Unit) {
    override fun getValue(): Unit =
        throw UnsupportedOperationException()

    /**
     * A constant value that stands for an error with the given message.
     */
    class ErrorMessageValue(val message: String) : ErrorValue() {
        // The error type has kind ERROR_CONSTANT_VALUE and is built from the message, which
        // toString also returns.
        override fun getType(module: ModuleDescriptor) =
            ErrorValues.createErrorType(ErrorKind.ERROR_CONSTANT_VALUE, message)

        override fun toString(): String {
            return message
        }
    }
}
