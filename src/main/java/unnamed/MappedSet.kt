/*
 * Presents a MutableSet<From> as a MutableSet<To> without storing any converted elements. Every
 * read converts delegate elements with convertTo, and every write or lookup converts arguments
 * with convert before calling the delegate. Lookups and removals therefore only match when convert
 * produces a From equal to a stored one. Iterator removal deletes from the delegate.
 */
package unnamed

internal class MappedSet<From, To>(
    private val delegate: MutableSet<From>,
    private val convertTo: (From) -> To,
    private val convert: (To) -> From,
) : MutableSet<To> {

    // Read from delegate on each access
    override val size: Int get() = delegate.size

    /**
     * Converts a whole argument collection in one step so bulk operations can pass it straight to
     * the delegate.
     */
    fun Collection<To>.toDelegateList() = map(convert)

    override fun addAll(elements: Collection<To>): Boolean = delegate.addAll(elements.toDelegateList())

    override fun containsAll(elements: Collection<To>): Boolean = delegate.containsAll(elements.toDelegateList())

    fun Set<From>.toConvertedList() = map(convertTo)

    override fun equals(other: Any?): Boolean {
        if (other != null && other is Set<*>) {
            val convertedSet = delegate.toConvertedList()
            // Equality is mutual containment against the converted list, not a size comparison. If
            // convertTo maps delegate {1, 2} both to "a", this set equals {"a"} even though size
            // is 2.
            return other.containsAll(convertedSet) && convertedSet.containsAll(other)
        }
        return false
    }

    override fun removeAll(elements: Collection<To>): Boolean = delegate.removeAll(elements.toDelegateList())

    override fun retainAll(elements: Collection<To>): Boolean = delegate.retainAll(elements.toDelegateList())

    override fun add(element: To): Boolean = delegate.add(convert(element))

    override fun clear() = delegate.clear()

    override fun contains(element: To): Boolean = delegate.contains(convert(element))

    /**
     * The converted list is deduplicated first, so repeated converted values count once, matching
     * how equals treats them.
     */
    override fun hashCode(): Int = delegate.toConvertedList().toSet().hashCode()

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun iterator(): MutableIterator<To> = object : MutableIterator<To> {

        private val delegateIterator = delegate.iterator()

        override fun hasNext(): Boolean = delegateIterator.hasNext()

        override fun next(): To = convertTo(delegateIterator.next())

        override fun remove() {
            delegateIterator.remove()
        }
    }

    override fun remove(element: To): Boolean = delegate.remove(convert(element))

    override fun toString(): String = delegate.toConvertedList().toString()
}
