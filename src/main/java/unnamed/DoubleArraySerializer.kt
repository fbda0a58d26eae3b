/*
 * Serializes DoubleArray as a sequence of Double elements through kotlinx.serialization's
 * PrimitiveArraySerializer, which calls these hooks. Encoding writes elements by index; decoding
 * appends each decoded element to a DoubleArrayBuilder, starting from empty() or from toBuilder()
 * on an existing array.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.DoubleArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

object DoubleArraySerializer: PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(
    primitiveSerializer = Double.serializer(),
) {
    override fun DoubleArray.collectionSize(): Int {
        return this.size
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: DoubleArrayBuilder,
        checkIndex: Boolean,
    ) {
        // The index only selects the element to decode, and checkIndex is not consulted, so values
        // are appended in read order.
        val d: Double = decoder.decodeDoubleElement(this.descriptor, index)
        builder.append(d)
    }

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder {
        return DoubleArrayBuilder(this)
    }

    /**
     * Encodes indices 0 until size, so with size 2 only content[0] and content[1] are written.
     */
    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        var i = 0
        while (i < size) {
            encoder.encodeDoubleElement(this.descriptor, i, content[i])
            i++
        }
    }

    override fun empty(): DoubleArray {
        return DoubleArray(0)
    }
}
