/*
 * Lazily yields source elements whose key is new, keeping the first per key; e.g. keys 1, 2, 1, 3
 * yield the first, second and fourth elements.
 */
package unnamed

/**
 * [Iterator] que conjura elementos que conservan la unicidad de [keySelector]
 */
internal class DistinctKeyIterator<T, K>(
    private val source: Iterator<T>,
    private val keySelector: (T) -> K
) : AbstractIterator<T>() {
    private val keys = HashSet<K>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)

            if (keys.add(key)) {
                setNext(next)
                return
            }
        }

        done()
    }
}
