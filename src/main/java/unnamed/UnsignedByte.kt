/*
 * Wraps a signed Byte but compares and prints it as unsigned, 0 to 255, while equals and hashCode
 * use the raw byte.
 */
package unnamed

class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
    override operator fun compareTo(other: UnsignedByte): Int {
        return this.value.toUByte().compareTo(other.value.toUByte())
    }

    override fun equals(other: Any?): Boolean {
        return if (other is UnsignedByte) this.value == other.value else false
    }

    override fun hashCode(): Int {
        return this.value.hashCode()
    }

    override fun toString(): String {
        return toUnsignedString(this.value)
    }

    companion object {
        @JvmStatic
        fun toUnsignedString(value: Byte): String = (value.toInt() and 0xff).toString()
    }

}
