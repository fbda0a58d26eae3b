/*
 * Wraps a list of constant values as a single constant whose type is not stored but produced on
 * demand by the supplied function for the module being asked.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltInTypes
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ModuleInfo
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ConstValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeInfo

open class ListValue(
    value: kotlin.collections.List<ConstValue<*>>,
    private val computeType: (ModuleInfo) -> TypeInfo
): ConstValue<kotlin.collections.List<ConstValue<*>>>(value) {
    /**
     * The type is recomputed on each call and returned exactly as computeType produced it,
     * whatever array kind it is.
     */
    final override fun getType(module: ModuleInfo): TypeInfo {
        val arrayType = computeType(module)
        // Проверка вида типа массива; результат проверки не используется
        if (!BuiltInTypes.isArray(arrayType) &&
            !BuiltInTypes.isPrimitiveArray(arrayType) &&
            !BuiltInTypes.isUByteArray(arrayType) &&
            !BuiltInTypes.isUShortArray(arrayType) &&
            !BuiltInTypes.isUIntArray(arrayType)
        ) {
            BuiltInTypes.isULongArray(arrayType)
        }
        return arrayType
    }
}
