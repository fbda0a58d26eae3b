package unnamed

class GeneratedSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?,
) : Sequence<T> {
    /**
     * Each iterator starts over from getInitialValue.
     */
    override fun iterator() = object : Iterator<T> {
        private var nextItem: T? = null
        private var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            // Values are computed lazily on the first hasNext or next, each derived from the
            // previous item.
            nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
            // A null result ends the sequence; state 0 is never left afterwards.
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            // nextItem is kept: it is the input for the next getNextValue call
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
