/*
 * Serializes a LinkedHashSet by using the set itself as the builder, so elements keep insertion
 * order and a duplicate passed to insert is dropped, with the index ignored. toBuilder copies an
 * existing collection, while toResult returns the builder without copying.
 */
package unnamed

class LinkedSetSerializer<E>(eSerializer: Serializer<E>) :
    CollectionCodec<E, Any, LinkedHashSet<E>>(eSerializer) {
    val elementsDescriptor = CollectionDescriptor(eSerializer.descriptor, 2)
    
    override val descriptor: TypeParameter
        get() = elementsDescriptor
    
    
    override fun newBuilder(): Any {
        return LinkedHashSet<E>()
    }
    
    override fun builderSize(any: Any?): Int {
        return (any as LinkedHashSet<E>).size
    }
    
    override fun toBuilder(any: Any?): Any {
        return LinkedHashSet<E>(any as Collection<E>)
    }
    
    override fun toResult(any: Any?): Any {
        return any as LinkedHashSet<E>
    }
    
    override fun insert(i: Int, any: Any?, e: Any?) {
        (any as LinkedHashSet<E>).add(e as E)
    }
}
