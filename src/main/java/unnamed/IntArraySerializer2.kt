/*
 * Serializes an IntArray one element at a time through a composite encoder and decodes into a
 * growable builder, while the base class drives the loop.
 */
package unnamed

/**
 * Serializer for [IntArray] that collects decoded elements in an [IntArrayBuilder].
 */
object IntArraySerializer2 : PrimitiveArraySerializer<Int, IntArray, IntArrayBuilder>(IntSerializer)
{

    override fun IntArray.collectionSize(): Int {
        return size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuilder, checkIndex: Boolean) {
        val value = decoder.decodeIntElement(descriptor, index)
        // Grow first, since position may already equal the storage length.
        builder.ensureCapacity()
        builder.storage[builder.position++] = value
    }

    override fun IntArray.toBuilder(): IntArrayBuilder {
        return IntArrayBuilder(this)
    }

    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        // Only the first size entries are written, which may be fewer than content holds.
        for (i in 0..<size) {
            encoder.encodeIntElement(descriptor, i, content[i])
        }
    }

    override fun emptyArray(): IntArray {
        return IntArray(0)
    }
}
