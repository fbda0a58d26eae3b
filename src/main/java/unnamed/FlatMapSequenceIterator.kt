/*
 * Walks the outer sequence, maps each element to an inner iterator and yields that iterator's
 * items, skipping elements whose iterator is empty.
 */
package unnamed

class FlatMapSequenceIterator<T, R, E>(
    private val flatMapSequence: FlatMapSequence<T, R, E>
) : Iterator<E> {
    var currentIterator: Iterator<E>? = null
    val outerIterator: Iterator<T> = flatMapSequence.sequence.iterator()

    override fun hasNext(): Boolean {
        return ensureItemIterator()
    }

    override fun next(): E {
        if (!ensureItemIterator()) {
            throw NoSuchElementException()
        } else {
            return currentIterator!!.next()
        }
    }

    /**
     * Returns true once currentIterator has an item. Empty inner iterators are skipped by
     * advancing the outer one, e.g. outer [a, b] mapping to [] and [x] yields only x.
     */
    fun ensureItemIterator(): Boolean {
        // Drops an exhausted inner iterator so the loop fetches the next one.
        if (currentIterator?.hasNext() == false) {
            currentIterator = null
        }

        while (currentIterator == null) {
            if (outerIterator.hasNext()) {
                val element = outerIterator.next()
                val mappedIterator = flatMapSequence.iterator(flatMapSequence.transformer(element))

                if (mappedIterator.hasNext()) {
                    currentIterator = mappedIterator
                    return true
                }
            } else {
                return false
            }
        }
        return true
    }
}
