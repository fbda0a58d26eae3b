/*
 * Represents an unsigned int constant, held as a Kotlin Int, within the reflection library's
 * internal constant model. Its type is resolved against a module by looking up the UInt class
 * across the module's dependencies.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames as UnsignedTypeNames
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt.findClassAcrossModuleDependencies
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ModuleContext
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ResolvedType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes

class UIntConstantValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: ModuleContext): ResolvedType {
        val uIntClass = findClassAcrossModuleDependencies(module, UnsignedTypeNames.uInt)
        // If UInt cannot be found, this returns an error type of the unsigned-not-found kind
        // instead of throwing.
        return uIntClass?.defaultType ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
    }

    override fun toString(): String {
        // Prints the stored signed value, so a stored -1 renders as -1.toUInt().
        return "${value}.toUInt()"
    }
}
