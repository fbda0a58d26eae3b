package unnamed

class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {

            val iterator = sequence.iterator()

            /**
             * Items are tracked by this state, not by nextItem, because T may be nullable.
             */
            var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for have
            var nextItem: T? = null

            // stops at the first item that does not match the predicate
            private fun calcNext() {
                if (iterator.hasNext()) {
                    val item = iterator.next()
                    if (predicate(item)) {
                        nextItem = item
                        nextState = 1
                        return
                    }
                }
                // State 0 is final, so items after the first miss are never yielded, e.g. [2, 4,
                // 5, 6] with an even test gives 2, 4.
                nextState = 0
            }

            override fun next(): T {
                if (nextState == -1)
                    calcNext()

                if (nextState == 0)
                    throw NoSuchElementException()

                // Unchecked cast; a null item is valid when T is nullable.
                val result = nextItem as T

                // Clean next to avoid keeping reference on yielded instance
                nextItem = null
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

}
