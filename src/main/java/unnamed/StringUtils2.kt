package unnamed

import kotlin.jvm.internal.Intrinsics

/**
 * StringBuilder.append writes a null str as the text "null".
 */
internal inline fun concatAny(s: String, str: Any?): String = StringBuilder(s).append(str).toString()

/**
 * value is only null-checked, which throws a NullPointerException naming expression; the result is
 * first followed by second.
 */
internal inline fun concatPair(value: String?, expression: String, first: String, second: String): String {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return first + second
}
