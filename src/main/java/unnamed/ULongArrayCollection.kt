/*
 * Presents a LongArray as a read-only Collection of ULong. Lookups, hashing and iteration all
 * reinterpret each stored 64-bit pattern as unsigned.
 */
package unnamed

import java.util.NoSuchElementException

internal class ULongArrayCollection(private val storage: LongArray) : Collection<ULong> {
    override val size: Int get() = storage.size
    /**
     * toLong keeps the bits, so ULong.MAX_VALUE matches a stored -1L.
     */
    override fun contains(element: ULong): Boolean = storage.contains(element.toLong())
    override fun containsAll(elements: Collection<ULong>): Boolean =
        (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }
    // compares the backing arrays by reference
    override fun equals(other: Any?): Boolean = other is ULongArrayCollection && this.storage == other.storage
    /**
     * Collections over separate arrays with the same content are unequal but share a hash, which
     * keeps the equals/hashCode contract.
     */
    override fun hashCode(): Int = storage.contentHashCode()
    override fun isEmpty(): Boolean = storage.isEmpty()
    override fun iterator(): Iterator<ULong> = ULongArrayIterator(storage)
    override fun toString(): String = "ULongArray(storage=${storage.contentToString()})"

    private class ULongArrayIterator(private val array: LongArray) : Iterator<ULong> {
        private var index: Int = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): ULong {
            // Reading past the end reports the offending index as the message.
            if(index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toULong()
        }
    }
}
