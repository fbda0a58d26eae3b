/*
 * Holds a byte as an integer constant typed as the module's built-in byte type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant as Constant
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SimpleErasedType

class ByteConstant(value: Byte) : Constant<Byte>(value) {
    override fun getType(module: ModuleDescriptor): SimpleErasedType = module.builtIns.getByteType()

    /**
     * A value of -5 prints as -5.toByte().
     */
    override fun toString() = "${value.toInt()}.toByte()"
}
