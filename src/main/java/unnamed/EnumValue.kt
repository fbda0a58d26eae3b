/*
 * Represents one enum entry as a reflection constant value, holding the enum's class id paired
 * with the entry name. getType looks the class up across the module's dependencies and returns its
 * default type. When the class cannot be resolved or is not an enum, it returns an error type
 * instead.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt.findClassAcrossModuleDependencies
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as DescriptorKindChecks
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ErrorKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType

class EnumValue(
        val enumClassId: ClassId,
        val enumEntryName: Name
) : ConstantValue<Pair<ClassId, Name>>(enumClassId to enumEntryName) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        // takeIf turns a class that resolves but is not an enum into null, so it falls through to
        // the same error type as a missing class; that error type carries both the class id text
        // and the entry name.
        return findClassAcrossModuleDependencies(module, enumClassId)?.takeIf { DescriptorKindChecks.isEnumClass(it) }?.defaultType
                ?: createErrorType(
                    ErrorKind.ERROR_ENUM_TYPE,
                    enumClassId.toString(),
                    enumEntryName.toString(),
                )
    }

    /**
     * Prints the short class name of enumClassId, followed by a dot and the entry name.
     */
    override fun toString(): String = "${enumClassId.shortClassName}.$enumEntryName"

}
