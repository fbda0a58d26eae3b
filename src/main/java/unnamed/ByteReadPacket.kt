/*
 * Holds a chain of buffers to read that has no further source behind it: nextBuffer returns null,
 * and fill and closeSource do nothing. copy duplicates each buffer and relinks the copies, so the
 * new packet has its own chain.
 */
package unnamed

import java.nio.ByteBuffer

/**
 * [ByteReadPacketBase] implementation that is instantiated from chunks allocated from [pool].
 */
public class ByteReadPacket(head: Buffer, remaining: Long, pool: ObjectPool<Buffer>) : ByteReadPacketBase(head, remaining, pool) {
    init {
        if (!checked) {
            checked = true
        }
    }

    public fun copy(): ByteReadPacket {
        // Copies every buffer of the chain, not only the head
        val headCopy = head.copy()
        var source = head.next
        // target trails source by one node, so each new copy is linked after the copy made before
        // it.
        var target = headCopy
        while (source != null) {
            val sourceCopy = source.copy()
            target.next = sourceCopy
            source = source.next
            target = sourceCopy
        }
        // The copy takes this packet's remaining count and pool unchanged.
        return ByteReadPacket(headCopy, remaining, pool)
    }

    override fun closeSource() {}

    override fun nextBuffer(): Buffer? = null

    override fun fill(destination: ByteBuffer) {}

    override fun toString(): String = "ByteReadPacket($remaining bytes remaining)"

    public companion object {
        @JvmField
        public val EMPTY: ByteReadPacket = ByteReadPacket(Buffer.EMPTY, 0, Buffer.POOL)
    }
}
