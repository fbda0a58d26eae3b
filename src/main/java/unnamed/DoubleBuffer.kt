/*
 * Wraps a double array, counts all of its initial elements as used, and grows it on demand.
 */
package unnamed

class DoubleBuffer(
    bufferWithData: DoubleArray
) : PrimitiveBuffer<DoubleArray>() {

    var buffer: DoubleArray = bufferWithData

    private var position = buffer.size

    init {
        ensureCapacity(10)
    }

    override fun toArray(): DoubleArray = buffer.copyOf(position)

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            val newSize = buffer.size * 2
            // A size-4 array that needs 6 slots becomes 8, and one that needs 10 becomes 10.
            buffer = buffer.copyOf(if (capacity < newSize) newSize else capacity)
        }
    }

    override fun size(): Int {
        return position
    }
}
