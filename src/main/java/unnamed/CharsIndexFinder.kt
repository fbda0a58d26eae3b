/*
 * Finds the first of the given delimiter characters in a char sequence, starting from an index, as
 * a two-argument function object.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class CharsIndexFinder(
    private val delimiters: CharArray,
    private val ignoreCase: Boolean,
) : Lambda<Pair<Int, Int>?>(2), Function2<CharSequence, Int, Pair<Int, Int>?> {

    override fun invoke(p1: CharSequence, p2: Int): Pair<Int, Int>? {
        val result = p1.indexOfAny(
            delimiters,
            p2,
            ignoreCase
        )
        // A match at index 5 gives Pair(5, 1), the length being one because each delimiter is a
        // single char; no match gives null.
        return if (result < 0) null else Pair(result, 1)
    }
}
