/*
 * Reads, from any function descriptor, the type of the value parameter at the same index as the
 * captured parameter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor as ValueParameter
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ParameterizedAbstractType

class ParameterTypeSelector(private val parameter: ValueParameter) :
    (FunctionDescriptor) -> ParameterizedAbstractType {
    override fun invoke(it: FunctionDescriptor): ParameterizedAbstractType {
        // The captured index is applied to another descriptor, so a function with fewer parameters
        // makes get throw IndexOutOfBoundsException.
        return it.getValueParameters().get(parameter.index.toInt())
            .getType()
    }
}
