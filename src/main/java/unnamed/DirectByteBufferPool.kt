/*
 * Pools direct ByteBuffers of one fixed capacity on ktor's DefaultPool, allocating new ones on
 * demand and resetting and checking buffers handed back.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder
import io.ktor.utils.io.pool.DefaultPool as ObjectPool

class DirectByteBufferPool(poolSize: Int, private val bufferSize: Int) : ObjectPool<ByteBuffer>(poolSize) {
    override fun produceInstance(): ByteBuffer = ByteBuffer.allocateDirect(bufferSize)

    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        // clear() resets position and limit but not byte order, so a borrower's switch to
        // little-endian is undone here.
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun validateInstance(instance: ByteBuffer) {
        // Rejects heap buffers and buffers of another size, since this pool never produces those.
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }
}
