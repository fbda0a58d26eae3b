package unnamed

/**
 * The results a [BetResultTracker] records: only whether a bet was won, lost or drawn. Files of
 * this package that mean the backend result import it by name.
 */
enum class BetResult {
    WIN,
    LOOSE,
    EQUAL
}

/**
 * Records bet results and tells whether the latest ones are [pattern], oldest first. Example:
 * pattern LOOSE, LOOSE, WIN matches after WIN, LOOSE, LOOSE, WIN.
 */
class BetResultTracker(private val pattern: List<BetResult>) {
    private val results = ArrayDeque<BetResult>()

    fun record(result: BetResult) {
        results.addLast(result)
        if (results.size > pattern.size) {
            results.removeFirst()
        }
    }

    fun containsPattern(): Boolean = results == pattern
}

/**
 * The list with its first element replaced by [value]; an empty list gives just [value].
 */
fun <T> substituteFirst(value: T, list: List<T>): List<T> = listOf(value) + list.drop(1)
