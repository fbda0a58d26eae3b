package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ValueHolder2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as SimpleErasedType

/**
 * A [ListValue] with an explicitly-provided [type], which its type lambda always returns.
 */
class TypedListValue(value: List<ValueHolder2<*>>, val type: SimpleErasedType) :
    ListValue(value, { type })
