/*
 * Growable short buffer that starts full with the given data; toArray returns a copy trimmed to
 * size.
 */
package unnamed

class ShortArrayBuilder(bufferWithData: ShortArray) : ArrayBuilder<ShortArray>() {
    public var buffer: ShortArray = bufferWithData; private set
    private var size = bufferWithData.size

    init {
        // With 3 elements, max(10, 3 * 2) grows the buffer to 10, while size stays 3.
        ensureCapacity(10)
    }

    override fun toArray(): ShortArray = buffer.copyOf(size)

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            buffer = buffer.copyOf(Math.max(capacity, buffer.size * 2))
        }
    }

    override fun getSize(): Int = size
}
