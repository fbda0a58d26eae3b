/*
 * Small JSON helpers: a primitive descriptor for unquoted literals built on the String serializer,
 * a case-insensitive boolean reading of a primitive's content, and a thrower for accessors called
 * on the wrong element kind.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@JvmField
internal val JsonUnquotedLiteralDescriptor: SerialDescriptor =
    InlinePrimitiveDescriptor("kotlinx.serialization.json.JsonUnquotedLiteral", String.serializer())

/**
 * Only the words true or false in any letter case match; content such as "1", "yes" or blank gives
 * null.
 */
internal fun JsonPrimitive.asBooleanOrNull(): Boolean? {
    val value = content
    return when {
        value.equals("true", ignoreCase = true) -> true
        value.equals("false", ignoreCase = true) -> false
        else -> null
    }
}

/**
 * Returning Nothing lets callers use this as an expression branch; the message names the element's
 * runtime class.
 */
internal inline fun throwInvalidElement(accessorName: String, element: JsonElement): Nothing {
    throw IllegalArgumentException("Element ${element::class} is not a $accessorName")
}
