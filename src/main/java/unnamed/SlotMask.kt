/*
 * Holds ten int slots with a bit per slot marking which were set. setSlot ignores out-of-range
 * indexes, and copyFrom copies only the slots set in the other mask.
 */
package unnamed

class SlotMask {
    var bits: Int = 0
    val values: IntArray = IntArray(10) { 0 }

    fun setSlot(index: Int, value: Int) {
        if (index !in values.indices) return
        bits = bits or (1 shl index)
        values[index] = value
    }

    val seventhOrDefault: Int
        get() = if ((bits and (1 shl 7)) != 0) values[7] else 0xFFFF

    fun copyFrom(other: SlotMask) {
        for (index in values.indices) {
            val flag = 1 shl index
            if ((other.bits and flag) != 0) {
                setSlot(index, other.values[index])
            }
        }
    }
}
