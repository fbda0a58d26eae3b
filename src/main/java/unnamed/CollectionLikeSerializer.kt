/*
 * Encodes a collection by writing its size and then each element in iteration order with a single
 * element serializer. It decodes each element by its index into a builder through the subclass's
 * insertElement.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection

/**
 * Serializer for collection-like types whose elements all use [elementSerializer].
 */
abstract class CollectionLikeSerializer<Element, Collection, Builder>(
        private val elementSerializer: KSerializer<Element>
): CollectionSerializer<Element, Collection, Builder>() {

    override fun serialize(encoder: Encoder, value: Collection) {
        // The size is read once and drives exactly that many iterator.next() calls, so the
        // iterator must yield at least size elements.
        val size = collectionSize(value)
        encoder.encodeCollection(descriptor, size) {
            val iterator = elementIterator(value)
            repeat(size) {index ->
                encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
            }
        }
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean) {
        // The element is decoded with no previous value and goes into the builder at the index it
        // was read from; checkIndex is not used.
        insertElement(index, builder, decoder.decodeSerializableElement(descriptor, index, elementSerializer, null))
    }

    /**
     * Inserts the decoded [element] at [index] into [builder].
     */
    abstract fun insertElement(index: Int, builder: Builder, element: Element)
}
