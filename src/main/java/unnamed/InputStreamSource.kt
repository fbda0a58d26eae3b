/*
 * Adapts a blocking InputStream to Source by reading directly into the tail segment of the sink
 * Buffer. Each call checks the timeout first and fills at most the room left in that one segment.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

class InputStreamSource(private val input: InputStream, private val timeout: Timeout) : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero count returns before the timeout check or any segment allocation. A negative
        // count throws IllegalArgumentException.
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // The copy is capped by the free space in the tail, so a call can return fewer bytes
            // than requested.
            val maxToCopy = minOf(byteCount, Segment.SIZE - tail.limit).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // Give back the tail segment if nothing was written into it
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only AssertionErrors matching isAndroidGetsocknameError are converted to
            // IOException. All others are rethrown as they are.
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
