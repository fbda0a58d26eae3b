/*
 * Presents an IntArray as a read-only List<Int> by keeping a reference to it, so changes to the
 * array show through. Searches scan the indices directly.
 */
package unnamed

import java.util.RandomAccess

class IntArrayList(private val values: IntArray) : AbstractList<Int>(), RandomAccess {

    override fun contains(element: Int): Boolean {
        return values.indices.firstOrNull { element == values[it] } != null
    }


    override fun indexOf(element: Int): Int =
        values.indices.firstOrNull { element == values[it] } ?: -1

    /**
     * Scans from the end, so for [1, 2, 1] this gives 2 while indexOf(1) gives 0.
     */
    override fun lastIndexOf(element: Int): Int =
        values.indices.lastOrNull { element == values[it] } ?: -1

    override val size: Int get() = values.size

    override fun get(index: Int): Int = values[index]

    override fun isEmpty(): Boolean = values.isEmpty()

}
