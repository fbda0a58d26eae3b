/*
 * Lazily yields the items of the wrapped sequence whose predicate result equals sendWhen, so false
 * yields the rejected items. For 1, 2, 3 with an even test and sendWhen false, it yields 1 and 3.
 */
package unnamed

internal class FilteredSequence<T : Any>(
    private val sequence: Sequence<T>,
    private val sendWhen: Boolean,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Advances the source to the next match and caches it with state 1, or marks the end with
        // state 0. The predicate runs once per source item.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as T
            nextItem = null
            // Resetting to unknown makes the next call pull a fresh item. Repeated hasNext calls
            // reuse the cached one.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
