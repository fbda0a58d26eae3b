/*
 * Returns where the earliest delimiter match starts, paired with the matched delimiter's length,
 * or null when nothing matches.
 */
package unnamed

// Finds the first delimiter at or after startIndex and yields its index and length
class IndexOfAnyLookup(
    val delimiters: List<String>,
    val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {

    override fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // A single case-sensitive delimiter takes the indexOf fast path.
        val found: Pair<Int, String>? = if (!ignoreCase && delimiters.size == 1) {
            val delimiter = delimiters.first()
            val index = text.indexOf(delimiter, startIndex)
            if (index >= 0) index to delimiter else null
        } else {
            // Scans each index from startIndex (a negative value counts as 0) through text.length.
            // At a given index the first matching delimiter in list order wins, so ["a", "ab"] on
            // "xab" gives (1, 1).
            val indices = startIndex.coerceAtLeast(0)..text.length
            if (text is String) {
                indices.firstNotNullOfOrNull { index ->
                    delimiters.firstOrNull { it.regionMatches(0, text, index, it.length, ignoreCase) }
                        ?.let { index to it }
                }
            } else {
                indices.firstNotNullOfOrNull { index ->
                    delimiters.firstOrNull { it.regionMatches(0, text, index, it.length, ignoreCase) }
                        ?.let { index to it }
                }
            }
        }
        return found?.let { it.first to it.second.length }
    }
}
