/*
 * Serializes CharArray values as ordered Char elements on top of PrimitiveArraySerializer:
 * decoding appends each char to a CharArrayBuilder, and encoding writes chars one per index.
 */
package unnamed

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object CharArraySerializer : PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(CharSerializer) {
    override fun emptyArray(): CharArray = CharArray(0)

    public override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: CharArrayBuilder,
        checkIndex: Boolean
    ) {
        // The index only picks which element to decode, and the char is then appended, so the
        // array's order follows the order of decoding.
        builder.append(decoder.decodeCharElement(descriptor, index))
    }

    public override fun CharArray.collectionSize(): Int = size

    public override fun CharArray.toBuilder(): CharArrayBuilder = CharArrayBuilder(this)

    public override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        // Only the first size chars are written, each under its own index, and a size of 0 writes
        // nothing.
        for (i in 0 until size) {
            encoder.encodeCharElement(descriptor, i, content[i])
        }
    }
}
