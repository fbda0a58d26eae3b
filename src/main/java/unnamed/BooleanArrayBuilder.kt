/*
 * Wraps a BooleanArray and its logical size, growing the buffer on demand and copying out exactly
 * size elements.
 */
package unnamed

import kotlin.math.max

class BooleanArrayBuilder(
    bufferWithData: BooleanArray
) : ArrayBuilder<BooleanArray>() {

    @JvmField
    var buffer: BooleanArray = bufferWithData
    @JvmField
    var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun toArray(): BooleanArray {
        return buffer.copyOf(size)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        // Grows to at least double the current size, so a 3-slot buffer asked for 10 becomes 10
        // slots, while a 12-slot buffer asked for 20 becomes 24.
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(max(requiredCapacity, buffer.size * 2))
        }
    }

    override fun getSize(): Int = size
}
