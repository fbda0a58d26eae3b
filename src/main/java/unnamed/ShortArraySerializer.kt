/*
 * Serializes ShortArray as a list of shorts through the kotlinx primitive-array base, which
 * handles the surrounding collection. This object supplies the size, an empty array, a builder to
 * append into while decoding, and per-element encoding.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer

object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(Short.serializer()) {
    override fun ShortArray.collectionSize(): Int = size
    override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(this)
    override fun emptyArray(): ShortArray = ShortArray(0)

    /**
     * Index and checkIndex only guide the decoder; each decoded short is appended at the builder's
     * end, so the array follows decoding order.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeShortElement(descriptor, index))
    }

    override fun writeContent(encoder: CompositeEncoder, content: ShortArray, size: Int) {
        // Only the first size elements are written, with size given by the caller.
        for (i in 0 until size)
            encoder.encodeShortElement(descriptor, i, content[i])
    }
}
