/*
 * Exposes a matcher's capture groups as a lazy collection of ranged groups and as a cached list of
 * strings, both reading the matcher on each access.
 */
package unnamed

import java.util.regex.Matcher
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractList

/**
 * Represents the results from a single regular expression matching operation.
 */
class RegexMatchResult(
    private val matcher: Matcher, input: CharSequence
) {
    private var groupValuesCache: List<String>? = null

    val groups = object : AbstractCollection<MatchGroup?>() {
        // Group 0 is the whole match, so a pattern with two groups reports size 3.
        override val size: Int get() = matcher.groupCount() + 1

        fun matchGroup(index: Int): MatchGroup? {
            // An unmatched optional group has start -1, so it yields null; for (a)?b matched on
            // "b", group 1 is null.
            val range = matcher.start(index)..<matcher.end(index)
            return if (range.start >= 0) {
                val s = matcher.group(index)
                MatchGroup(s, range)
            } else null
        }

        override fun iterator(): Iterator<MatchGroup?> =
            indices.asSequence()
                .map { index -> matchGroup(index) }
                .iterator()

        // Group 0 always exists, so the collection is never empty.
        override fun isEmpty(): Boolean = false
    }


    val groupValues: List<String>
        get() {
            // The wrapper is built once and reused; it still reads the matcher live.
            if (groupValuesCache == null) {
                groupValuesCache = object : AbstractList<String>() {
                    override val size: Int
                        get() = matcher.groupCount() + 1

                    override fun get(index: Int): String {
                        // Unmatched groups read as an empty string rather than null.
                        return matcher.group(index) ?: ""
                    }
                }
            }
            return groupValuesCache!!
        }
}
