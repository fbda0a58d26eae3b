/*
 * Builds a ShortArray in a buffer that grows; size starts at the given array's length.
 */
package unnamed

private class ShortArrayBuilder2(
    @JvmField
    var data: ShortArray
) : PrimitiveArrayBuilder() {

    override var size: Int = data.size

    init {
        ensureCapacity(10)
    }

    override fun toArray(): Any {
        return data.copyOf(size).wrapIntoTypedArray()
    }

    override fun ensureCapacity(index: Int) {
        val data = data
        // Capacity doubles, or jumps straight to index if that is larger. Example: with capacity
        // 10, index 15 gives 20 and index 25 gives 25.
        if (data.size < index) this.data = data.copyOf(if (index < data.size * 2) data.size * 2 else index)
    }
}
