/*
 * Sets up a bit set with one bit per element of a serial descriptor, with the bits past the last
 * element pre-set. The first 64 elements use mask, and any further elements use words.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor as TypeParameter

private class BitMaskTracker(
    private val descriptor: TypeParameter,
    private val readIfAbsent: (TypeParameter, Int) -> Boolean
) {
    private var mask: Long
    private val words: LongArray

    init {
        val count = descriptor.elementsCount
        if (count <= 64) {
            // For count 3, -1L shl 3 clears bits 0..2 and sets bits 3..63. For 64 the shift would
            // wrap to 0 and set every bit, so 0L is used instead.
            mask = if (count != 64) -1L shl count else 0L
            words = EMPTY_ARRAY
        } else {
            // will locate word for tail manually
            mask = 0L
            // For count 100, (100 - 1) ushr 6 = 1, so one word covers elements 64..99. Shifts wrap
            // mod 64, so below -1L shl 100 acts as shl 36 and sets bits 36..63.
            val size = count - 1 ushr 6
            val array = LongArray(size)
            if (count and 63 != 0) {
                // Find word where padding must be placed
                array[size - 1] = -1L shl count
            }
            words = array
        }
    }

    companion object {
        private val EMPTY_ARRAY = LongArray(0)
    }
}
