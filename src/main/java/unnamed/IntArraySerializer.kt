/*
 * Serializes IntList as a primitive array of inline int elements. Decoding appends each int to an
 * IntListBuilder, and encoding writes the first size values by position.
 */
package unnamed

public object IntArraySerializer : PrimitiveArraySerializer<Int, IntList, IntListBuilder>(IntArrayDescriptor) {
    override fun IntList.collectionSize(): Int {
        return storage.size
    }

    override fun IntList.toBuilder(): IntListBuilder {
        return IntListBuilder(storage)
    }

    override fun empty(): IntList {
        return IntList(IntArray(0))
    }

    override fun readElement(
        decoder: CompositeDecoder, index: Int, builder: IntListBuilder,
        checkIndex: Boolean
    ) {
        // Each element is decoded through its own inline decoder for the array descriptor at this
        // index.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeInt())
    }

    override fun writeContent(encoder: CompositeEncoder, content: IntList, size: Int) {
        // Writes only indices 0 until size, each through an inline element encoder for the array
        // descriptor.
        for (i in 0 until size)
            encoder.encodeInlineElement(descriptor, i).encodeInt(content[i])
    }
}
