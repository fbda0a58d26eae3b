/*
 * A sparse store keyed by int index over a growable array whose empty slots hold null. set writes
 * a slot, and get returns null for gaps or indexes past the end. Iteration yields only non-null
 * values, in index order. count tracks how many slots are filled.
 */
package unnamed

class ArrayMapImpl<T : Any> : AbstractReadOnlyList<T>() {
    private var values = arrayOfNulls<Any>(20)

    override operator fun set(index: Int, value: T) {
        // When the index is past the end, the capacity doubles until it fits: for size 20 and
        // index 50, the size goes 20 to 40 to 80. A negative index skips this and throws at the
        // array access.
        if (values.size <= index) {
            var newSize = values.size
            while (newSize <= index) {
                newSize *= 2
            }
            values = values.copyOf(newSize)
        }
        // Only filling an empty slot raises count, so overwriting an index leaves size unchanged.
        if (values[index] == null) {
            count++
        }
        values[index] = value
    }

    private var count = 0

    override fun size() = count

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): T? = values.getOrNull(index) as T?

    override fun iterator(): Iterator<T> = object : AbstractIterator<T>() {
        private var index = -1
        override fun computeNext() {
            while (++index < values.size) {
                @Suppress("UNCHECKED_CAST")
                val value = values[index] as T?
                if (value != null) {
                    setNext(value)
                    return
                }
            }
            done()
        }
    }

}
