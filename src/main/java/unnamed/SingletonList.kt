/*
 * Read-only list whose size is always 1; get returns the value only at the given position and null
 * at any other index, and iteration yields the value once.
 */
package unnamed

/**
 * Read-only list holding a single element at the given index.
 */
class SingletonList<T : Any>(
    private val value: T,
    private val position: Int
) : AbstractReadOnlyList<T>() {

    override fun set(index: Int, value: T): Nothing {
        throw IllegalStateException()
    }

    override val size: Int
        get() = 1

    override fun get(index: Int): T? {
        return when (index) {
            position -> value
            else -> null
        }
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            /**
             * Starts true and flips after the first next(), so any later next() throws
             * NoSuchElementException.
             */
            var hasMore: Boolean = true

            override fun next(): T {
                if (!hasMore) {
                    throw NoSuchElementException()
                }
                hasMore = false
                return value
            }

            override fun hasNext(): Boolean {
                return hasMore
            }
        }
    }
}
