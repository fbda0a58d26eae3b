/*
 * Serializes a ULongArray as a list of Long elements described by the ULong serializer. Decoding
 * appends into a ULongArrayBuilder, and encoding writes elements in index order.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.ULongArrayBuilder

object LongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULong.serializer()) {
    override fun ULongArray.collectionSize(): Int {
        return size
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ULongArrayBuilder,
        checkIndex: Boolean
    ) {
        // toULong keeps the bits of the decoded Long, so a stored -1 reads back as
        // 18446744073709551615.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun ULongArray.toBuilder(): ULongArrayBuilder {
        return ULongArrayBuilder(this)
    }

    override fun empty(): ULongArray {
        return ULongArray(0)
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: ULongArray,
        size: Int
    ) {
        // Only the first size elements are written, so size must not exceed content.size.
        for (i in 0 until size) {
            // toLong reverses the read conversion, so ULong.MAX_VALUE is written as -1.
            encoder.encodeInlineElement(descriptor, i).encodeLong(content[i].toLong())
        }
    }

}
