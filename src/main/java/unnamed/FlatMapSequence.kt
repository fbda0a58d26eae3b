/*
 * Lazy flat-map: each element is transformed and then expanded into an iterator, whose items are
 * yielded in turn.
 */
package unnamed

class FlatMapSequence<T, R, E>(
    val sequence: Sequence<T>,
    val transformer: (T) -> R,
    val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> = FlatMapSequenceIterator(this)
}
