/*
 * Wraps an annotation descriptor as a constant value; getType ignores the module it is given and
 * returns the descriptor's own type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ResolutionModule
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as TypedValueHolder
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractTradeSpec

class TypedConstantValue(
    value: ClassIdentifier
) : TypedValueHolder<ClassIdentifier>(value) {
    override fun getType(module: ResolutionModule): AbstractTradeSpec = value.type
}
