package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

class DirectByteBufferPool(poolSize: Int, private val capacity: Int) : ObjectPool<ByteBuffer>(poolSize) {
    override fun createInstance(): ByteBuffer = ByteBuffer.allocateDirect(capacity)

    override fun reset(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        // clear() leaves byte order unchanged, so it is reset explicitly before reuse.
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    /**
     * Rejects heap buffers or ones of a different capacity.
     */
    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == capacity)
        check(instance.isDirect)
    }
}
