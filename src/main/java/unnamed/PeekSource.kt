/*
 * Reads bytes from the upstream's buffer without consuming them, keeping its own offset in pos.
 * Each read asks upstream to buffer at least pos+1 bytes, then copies up to byteCount bytes
 * starting at pos into the sink. The stored head segment and position must still match the buffer,
 * or reads fail because upstream was consumed meanwhile.
 */
package unnamed

import okio.Buffer
import okio.BufferedSource
import okio.Source
import unnamed.Timeout

class PeekSource(upstream: BufferedSource) : Source {
    val upstream = upstream
    val buffer = upstream.buffer
    var closed: Boolean = false
    var expectedSegment: BufferSegment? = buffer.head
    var expectedPos: Int = expectedSegment?.pos ?: -1
    var pos: Long = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        check(
            expectedSegment == null ||
                expectedSegment === buffer.head &&
                expectedPos == buffer.head!!.pos
        ) { "Peek source is invalid because upstream source was used" }

        if (byteCount == 0L) return 0L
        // Returns -1 as end of stream when upstream cannot supply the byte at pos; for example,
        // pos 10 needs request(11).
        if (!upstream.request(pos + 1L)) return -1L

        if (expectedSegment == null && buffer.head != null) {
            // Only once the buffer actually holds data should we snapshot
            // what the expected segment and position are.
            expectedSegment = buffer.head
            expectedPos = buffer.head!!.pos
        }

        // With byteCount 100, buffer size 40 and pos 10, this copies 30 bytes and pos becomes 40.
        val bytesToRead = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, bytesToRead)
        pos += bytesToRead
        return bytesToRead
    }

    override fun close() {
        closed = true
    }

    override fun timeout(): Timeout = upstream.timeout()
}
