package unnamed

public class CharRange(start: Char, endInclusive: Char) : ux0(start, endInclusive), ClosedRange<Char> {

    companion object {
        /**
         * Start 1 is greater than end 0, so this range is empty.
         */
        public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }

    /**
     * All empty ranges compare equal whatever their bounds.
     */
    override fun equals(other: Any?): Boolean = other is CharRange && (isEmpty() && other.isEmpty() ||
            start == other.start &&
            endInclusive == other.endInclusive)

    override val start: Char get() = a

    override val endInclusive: Char get() = b

    /**
     * Empty ranges share hash -1 so that hashCode stays consistent with equals.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * start.code + endInclusive.code)


    override fun contains(value: Char): Boolean = value in start..endInclusive

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    override fun toString(): String = "$start..$endInclusive"
}
