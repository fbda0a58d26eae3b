/*
 * Holds a GMT moment as separate calendar fields plus a Long timestamp. Ordering uses only the
 * timestamp, while equality, hashing and the text form use all nine fields.
 */
package unnamed

import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

class GmtDate(
        val seconds: Int,
        val minutes: Int,
        val hours: Int,
        val dayOfWeek: WeekDay,
        val dayOfMonth: Int,
        val dayOfYear: Int,
        val month: Month,
        val year: Int,
        val timestamp: Long
) : Comparable<GmtDate> {
	companion object {
		init {
			GMTDate(0L)
		}
	}

	/**
	 * Two dates with the same timestamp but, say, different dayOfWeek compare as 0 yet are not
	 * equal.
	 */
	override fun compareTo(other: GmtDate): Int {
		return timestamp.compareTo(other.timestamp)
	}

	/**
	 * Checks the fields in declaration order and returns false at the first one that differs.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GmtDate) return false
		if (this.seconds != other.seconds) return false
		if (this.minutes != other.minutes) return false
		if (this.hours != other.hours) return false
		if (this.dayOfWeek != other.dayOfWeek) return false
		if (this.dayOfMonth != other.dayOfMonth) return false
		if (this.dayOfYear != other.dayOfYear) return false
		if (this.month != other.month) return false
		if (this.year != other.year) return false
		if (this.timestamp != other.timestamp) return false
		return true
	}

	/**
	 * Folds in the same fields as equals with the 31 multiplier, so equal values share a hash. Int
	 * overflow simply wraps.
	 */
	override fun hashCode(): Int {
		var result = this.seconds
		result = 31 * result + this.minutes
		result = 31 * result + this.hours
		result = 31 * result + this.dayOfWeek.hashCode()
		result = 31 * result + this.dayOfMonth
		result = 31 * result + this.dayOfYear
		result = 31 * result + this.month.hashCode()
		result = 31 * result + this.year
		result = 31 * result + this.timestamp.hashCode()
		return result
	}

	override fun toString(): String {
		return "GMTDate(seconds=" + this.seconds + ", minutes=" + this.minutes + ", hours=" + this.hours + ", dayOfWeek=" + this.dayOfWeek + ", dayOfMonth=" + this.dayOfMonth + ", dayOfYear=" + this.dayOfYear + ", month=" + this.month + ", year=" + this.year + ", timestamp=" + this.timestamp + ")"
	}

}
