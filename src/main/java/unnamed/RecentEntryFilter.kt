/*
 * Returns false only for entries whose x lies within the window of targetValue and is below it or,
 * when excludedValue is non-null, equals excludedFloat.
 */
package unnamed

import com.github.mikephil.charting.data.Entry

import kotlin.jvm.internal.Lambda
import kotlin.math.abs

class RecentEntryFilter(
    private val targetValue: Float,
    private val windowMinutes: Long,
    private val excludedValue: Double?,
    private val excludedFloat: Float,
) : Lambda<Boolean>(1), Function1<Entry, Boolean> {
    override operator fun invoke(entry: Entry): Boolean {
        val v = entry.x
        val distance = abs(targetValue - v)

        // windowMinutes 2 gives 1,800,000, compared against the float distance.
        val isNotRecent = distance > windowMinutes * 15 * 60 * 1000

        return if (excludedValue == null) !(!(v >= targetValue) && !isNotRecent)
        else !((!(v >= targetValue) || (v == excludedFloat)) && !isNotRecent)
    }
}
