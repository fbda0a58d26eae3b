/*
 * Copies all bytes from a read channel into a write channel and returns the count, taking a direct
 * path when both ends share a sequential channel type and otherwise looping through one pooled
 * buffer.
 */
package unnamed

import kotlin.math.min

suspend fun ByteReadChannel.copyTo(dst: ByteWriteChannel): Long {
    require(this !== dst)

    val src = this
    return when {
        src is ByteChannelSequentialBase && dst is ByteChannelSequentialBase -> dst.copyFrom(src, Long.MAX_VALUE)
        src is ByteChannelSequential && dst is ByteChannelSequential -> copyChannels(src, dst, Long.MAX_VALUE)
        else -> src.copyToImpl(dst, Long.MAX_VALUE)
    }
}

suspend fun ByteReadChannel.copyToImpl(dst: ByteWriteChannel, limit: Long): Long {
    val buffer = ChunkBuffer.Pool.borrow()
    var copied = 0L
    val flush = !dst.autoFlush
    try {
        while (copied != limit) {
            // Each pass reads at most the buffer capacity or what is left of limit; a capacity of
            // 4096 with 100 bytes left reads 100.
            val size = min(buffer.capacity.toLong(), limit - copied).toInt()
            buffer.resetForWrite(size)

            val rc = readAvailable(buffer)
            if (rc == -1) break

            copied += rc
            dst.writeBuffer(buffer)

            // Without autoflush, the destination is flushed only once the source has nothing
            // buffered, so writes are batched.
            if (flush && availableForRead == 0) {
                dst.flush()
            }
        }

        return copied
    } catch (cause: Throwable) {
        dst.close(cause)
        throw cause
    } finally {
        buffer.release(ChunkBuffer.Pool)
    }
}
