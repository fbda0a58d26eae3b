/*
 * Serializes primitive arrays by handing the whole array to a subclass's writeContents between
 * beginStructure and endStructure, and deserializes through decodeFrom using a builder started
 * from emptyArray and finished by build. The generic per-element hooks, collectionIterator and
 * insertElement, are left throwing so element access never boxes; subclasses must write and append
 * elements themselves.
 */
package unnamed

public abstract class PrimitiveArraySerializer<Element, Array, Builder: PrimitiveArrayBuilder<Array>>(
    primitiveSerializer: Serializer<Element>
) : CollectionSerializer2<Element, Array, Builder>(primitiveSerializer) {

    final override val descriptor: SerialDescriptor =
        PrimitiveArrayType(primitiveSerializer.descriptor)
    protected abstract fun emptyArray(): Array

    protected abstract fun writeContents(compositeEncoder: CompositeEncoder, content: Array, size: Int)


    public final override fun serialize(encoder: Encoder2, value: Any?) {
        // The size is taken from sizeOf on the array before the structure is opened.
        val size = sizeOf(value as Array)
        val desc = this.descriptor
        val composite = encoder.beginStructure(desc)

        writeContents(composite, value, size)
        composite.endStructure(desc)
    }

    final override fun deserialize(decoder: Decoder2): Array {
        return decodeFrom(decoder) as Array
    }

    final override fun collectionSize(builder: Any?): Int =
        (builder as PrimitiveArrayBuilder<Array>).size

    final override fun collectionIterator(array: Any?): Iterator<*> {
        error("This method lead to boxing and must not be used, use writeContents instead")
    }

    final override fun toResult(builder: Any?): Any {
        return (builder as PrimitiveArrayBuilder<Array>).build()
    }

    final override fun insertElement(index: Int, builder: Any?, element: Any?) {
        (builder as PrimitiveArrayBuilder<Array>)
        error("This method lead to boxing and must not be used, use Builder.append instead")
    }

    final override fun newBuilder(): Builder {
        // Every builder begins from an empty array converted by toBuilder.
        return toBuilder(emptyArray()) as Builder
    }
}
