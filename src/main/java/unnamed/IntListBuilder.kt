/*
 * Treats every element of the given IntArray as already added. Init grows the storage to at least
 * 10 slots, and build copies out only the first size values.
 */
package unnamed

public class IntListBuilder(public var content : IntArray) : PrimitiveArrayBuilder(){

    private var size: Int = content.size

    init {
        ensureCapacity(10)
    }

    public override fun build(): IntList = IntList(content.copyOf(size))

    public override fun getSize(): Int = size

    override fun ensureCapacity(capacity: Int) {
        val oldSize: Int = content.size
        if (oldSize < capacity) {
            // With a 3-element content, init grows the array to max(3*2, 10) = 10 slots, size
            // stays 3, and build returns those 3 values.
            val newSize: Int = maxOf(oldSize * 2, capacity)

            content = content.copyOf(newSize)
        }
    }
}
