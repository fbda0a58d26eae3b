/*
 * Holds chars in a growable array whose first size slots are data, and build copies out only those
 * slots.
 */
package unnamed

class CharArrayBuilder(bufferWithData: CharArray) : ArrayBuilderBase<CharArray>() {
    var buffer: CharArray = bufferWithData
    var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun size(): Int = size

    override fun build(): CharArray = buffer.copyOf(size)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            val increasedSize = buffer.size * 2
            // Grows to whichever is larger, double the size or the required size: a 4-slot buffer
            // needing 6 becomes 8, and one needing 10 becomes 10.
            buffer = buffer.copyOf(if (requiredCapacity < increasedSize) increasedSize else requiredCapacity)
        }
    }
}
