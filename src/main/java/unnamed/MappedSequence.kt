/*
 * Lazily applies the transformer to each element as it is pulled; every iterator() call starts a
 * fresh pass over the source.
 */
package unnamed

class MappedSequence<T, R> constructor(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
  override fun iterator(): Iterator<R> = MappedSequenceIterator()

  private inner class MappedSequenceIterator : Iterator<R> {
    private val sourceIterator = sequence.iterator()

    override fun next(): R {
      return transformer(sourceIterator.next())
    }

    override fun hasNext(): Boolean {
      return sourceIterator.hasNext()
    }
  }
}
