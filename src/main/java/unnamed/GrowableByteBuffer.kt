/*
 * Keeps bytes in an array where only the first size bytes are data, so spare capacity is dropped
 * by toByteArray.
 */
package unnamed

import kotlin.math.max

class GrowableByteBuffer(bufferWithData: ByteArray) : ArrayBufferBuilder<ByteArray>() {
    var buffer: ByteArray
    var size: Int

    override fun toByteArray(): ByteArray = buffer.copyOf(size)
    override fun length(): Int = size

    init {
        buffer = bufferWithData
        size = bufferWithData.size
        ensureCapacity(10)
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // Grows to at least double: 4 bytes needing 10 become 10, while 8 bytes needing 10
            // become 16.
            val newBuffer = buffer.copyOf(max(minCapacity, buffer.size * 2))
            buffer = newBuffer
        }
    }
}
