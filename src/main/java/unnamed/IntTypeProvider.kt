/*
 * Wraps an Int as a constant in Kotlin reflection's internal descriptor API; its type is always
 * the module's built-in Int type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant as ConstantValueProvider
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SimpleErasedType

internal class IntTypeProvider(value: Int) : ConstantValueProvider<Int>(value) {

    override fun getType(module: ModuleDescriptor): SimpleErasedType {
        return module.builtIns.intType
    }
}
