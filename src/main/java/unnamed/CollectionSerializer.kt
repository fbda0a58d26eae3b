/*
 * Base for serializers that decode a collection by filling a builder from the structure decoder
 * and then building it; subclasses supply the builder hooks and readElement, which always gets
 * checkIndex true.
 */
package unnamed

import kotlinx.serialization.KSerializer as Serializer
import kotlinx.serialization.encoding.CompositeDecoder as StructureDecoder
import kotlinx.serialization.encoding.Decoder as ValueDecoder

abstract class CollectionSerializer<Element, Collection, Builder> : Serializer<Collection> {

    abstract fun newBuilder(): Builder

    abstract fun collectionSize(collection: Collection): Int

    abstract fun builderSize(builder: Builder): Int

    abstract fun toBuilder(collection: Collection): Builder

    abstract fun elementIterator(collection: Collection): Iterator<Element>

    abstract fun build(builder: Builder): Collection

    abstract fun readElement(
        structure: StructureDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    )

    override fun deserialize(decoder: ValueDecoder): Collection {
        return decodeFrom(decoder) as Collection
    }

    fun decodeFrom(decoder: ValueDecoder): Collection {
        val builder = newBuilder()
        // Decoded indices are shifted by the builder's starting size, so a pre-filled builder of
        // size 2 receives decoded index 0 at slot 2.
        val startIndex = builderSize(builder)
        return decoder.beginStructure(descriptor).run {
            // Its result is discarded, so elements are always read through the index loop below.
            decodeSequentially()
            while (true) {
                val index = decodeElementIndex(descriptor)
                // -1 signals that no elements remain
                if (index == -1) break
                readElement(this, startIndex + index, builder, true)
            }
            endStructure(descriptor)
            build(builder)
        }
    }
}
