/*
 * Collects written bytes in pooled chunks and hands them over as a ReadPacket. The character
 * append overloads pass through to the base class writers and return this builder, so calls can
 * chain.
 */
package unnamed

import java.nio.ByteBuffer

class BytePacketBuilder : PacketOutput(PacketChunk.Pool) {

    fun build(): ReadPacket {
        val size = size()
        // The size is read before takeHead() hands over the chunk chain. A null head gives the
        // shared EMPTY packet instead of a packet over the pool.
        val buffer = takeHead()
        return if (buffer == null) {
            ReadPacket.EMPTY
        } else {
            ReadPacket(buffer, size, pool)
        }
    }

    override fun toString(): String = "BytePacketBuilder(${size()} bytes written)"

    override fun appendRange(start: Int, end: Int, csq: CharSequence?): BytePacketBuilder {
        return super.appendRange(start, end, csq) as BytePacketBuilder
    }

    override fun append(p0: Char): Appendable {
        super.appendChar(p0)
        return this
    }

    override fun append(p0: CharSequence?): Appendable {
        super.appendSequence(p0)
        return this
    }

    /**
     * The arguments are reordered because appendRange takes start and end before the sequence.
     */
    override fun append(p0: CharSequence?, p1: Int, p2: Int): Appendable {
        return appendRange(p1, p2, p0)
    }

    override fun flush() {}

    override fun release(source: ByteBuffer) {}
}
