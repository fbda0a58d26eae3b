/*
 * Holds one duration option with its selection and lock flags and gives it value equality, with
 * equals, hashCode and toString all covering the same five fields.
 */
package unnamed

import kotlin.time.Duration

class BetDurationSelection(
    val duration: Duration,
    val isSelected: Boolean,
    val isLocked: Boolean
) {
    /**
     * Both fields hold the same fixed value for every instance, so they never make two instances
     * unequal or change a hash.
     */
    val isBinary = false
    val percent = ""

    override fun toString(): String =
        "BetDurationSelection(duration=$duration, isSelected=$isSelected, isBinary=$isBinary, isLocked=$isLocked, percent=$percent)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BetDurationSelection) return false
        if (duration != other.duration) return false
        if (isSelected != other.isSelected) return false
        if (isBinary != other.isBinary) return false
        if (isLocked != other.isLocked) return false
        if (percent != other.percent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = duration.hashCode()
        // Each boolean adds 1 or 0 after multiplying by 31; for duration hash h, selected and
        // unlocked, the first steps give (h*31+1)*31+0.
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isBinary) 1 else 0)
        result = 31 * result + (if (isLocked) 1 else 0)
        result = 31 * result + percent.hashCode()
        return result
    }
}
