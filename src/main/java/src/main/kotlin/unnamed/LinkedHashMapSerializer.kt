/*
 * Serializes LinkedHashMap values through the shared map serializer base, keeping insertion order.
 */
package unnamed

/**
 * Builtin serializer for [LinkedHashMap]s.
 */
internal class LinkedHashMapSerializer<K : Any, V : Any>(
        kSerializer: Serializer,
        vSerializer: Serializer
) : MapSerializerBase<K, V, LinkedHashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor = MapLikeDescriptor(kSerializer.descriptor, vSerializer.descriptor, 1)

    override fun newBuilder() = linkedMapOf<K, V>()

    /**
     * Reports twice the entry count, so 3 entries give 6.
     */
    override fun LinkedHashMap<K, V>.builderSize() = 2 * size

    override fun LinkedHashMap<K, V>.iterator(): Iterator<Map.Entry<K, V>> = entries.iterator()

    /**
     * Copies into a new map, so the input map is never changed while it is filled.
     */
    override fun LinkedHashMap<K, V>.toBuilder() = LinkedHashMap(this)

    /**
     * The builder is returned as the result without a copy.
     */
    override fun LinkedHashMap<K, V>.toResult() = this

    override fun sizeOf(map: LinkedHashMap<K, V>): Int = (map as Map<K, V>).size
}
