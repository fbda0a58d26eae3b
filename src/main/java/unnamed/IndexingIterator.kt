/*
 * Pairs each element of the wrapped iterator with its zero-based position, counting in index.
 */
package unnamed

class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    var index = 0

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): IndexedValue<T> {
        // After Int.MAX_VALUE elements, index wraps to a negative value, so the next call throws
        // instead of yielding a negative position.
        val current = index++
        if (current < 0) {
            throw ArithmeticException("Index overflow has happened.")
        }
        return IndexedValue<T>(current, iterator.next())
    }
}
