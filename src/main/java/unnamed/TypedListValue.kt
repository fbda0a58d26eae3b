package unnamed

/**
 * A [ListValue] with an explicitly-provided [type], which its type lambda always returns.
 */
class TypedListValue(value: List<ValueHolder2<*>>, val type: SimpleErasedType) :
    ListValue(value, { type })
