package unnamed

/**
 * Reads a Short as 0 to 65535 by masking with 0xFFFF, so the raw value -1 prints and compares as
 * 65535.
 */
@JvmInline
value class UnsignedShort(internal val data: Short) :
    Comparable<UnsignedShort> {
    override fun compareTo(other: UnsignedShort): Int =
        (data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF)

    override fun toString(): String =
        (data.toInt() and 0xFFFF).toString()

    companion object
}
