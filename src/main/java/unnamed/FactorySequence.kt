/*
 * Pairs elements with indices, calling the factory for a fresh iterator each iteration.
 */
package unnamed

import kotlin.collections.IndexedValue as WrappedItem

class FactorySequence<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<WrappedItem<T>> {
    override fun iterator(): Iterator<WrappedItem<T>> = iteratorFactory().withIndex()
}
