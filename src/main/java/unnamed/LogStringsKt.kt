/*
 * Converts numeric log levels and value kinds to their names and checks three named parameters for
 * null.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

internal fun logLevelName(level: Int): String =
    when (level) {
        1 -> "NONE"
        2 -> "FATAL"
        3 -> "ERROR"
        4 -> "WARN"
        5 -> "INFO"
        6 -> "DEBUG"
        7 -> "VERBOSE"
        else -> throw NullPointerException()
    }

/**
 * Any kind other than 1 or 2 yields the string "null", not a null reference.
 */
internal fun valueKindName(kind: Int): String =
    when (kind) {
        1 -> "LITERAL"
        2 -> "VARIABLE"
        else -> "null"
    }

// Checks three parameters, each given with its name.
internal fun checkNotNullPairs(
    first: String?,
    firstName: String?,
    second: String?,
    secondName: String?,
    third: String?,
    thirdName: String?
) {
    Intrinsics.checkNotNullParameter(first, firstName)
    Intrinsics.checkNotNullParameter(second, secondName)
    Intrinsics.checkNotNullParameter(third, thirdName)
}
