/*
 * Copies length bytes between buffers at absolute positions without changing either caller
 * buffer's position or limit.
 */
package unnamed

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

public fun copyBytes(src: ByteBuffer, destination: ByteBuffer, srcPos: Int, length: Int,
                     destPos: Int) {
    // Fast path: arrayOffset turns buffer-relative positions into indices of the backing arrays.
    if (src.hasArray() && destination.hasArray() && !src.isReadOnly && !destination.isReadOnly) {
        System.arraycopy(
            src.array(), src.arrayOffset() + srcPos,
            destination.array(), destination.arrayOffset() + destPos,
            length)
        return
    }
    // Duplicates share content but have their own position and limit. For example, srcPos 4 and
    // length 3 copies bytes 4 to 6.
    val srcCopy = src.duplicate()
    (srcCopy as Buffer).position(srcPos)
    (srcCopy as Buffer).limit(srcPos + length)
    val dstCopy = destination.duplicate()

    (dstCopy as Buffer).position(destPos)
    dstCopy.put(srcCopy)
}
