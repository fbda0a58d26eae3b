package unnamed

import android.widget.TextView
import kotlinx.coroutines.delay

/**
 * Counts the clock shown in this view ("HH:MM:SS" or "MM:SS") down by a second each second until
 * it reaches zero. Under a minute, the seconds are shown with [secondPluralRes] (or
 * [secondSingularRes] for one second) where given; the other labels are used the same way for
 * whole hours and minutes.
 */
suspend fun TextView.startTimer(
    hoursSingularRes: Int?,
    minutePluralRes: Int?,
    secondSingularRes: Int?,
    secondPluralRes: Int?,
) {
    var left = text.split(":").mapNotNull { it.trim().toLongOrNull() }
        .fold(0L) { acc, part -> acc * 60 + part }
    while (left > 0) {
        delay(1000)
        left--
        val h = left / 3600
        val m = left / 60 % 60
        val s = left % 60
        text = when {
            h == 0L && m == 0L && s == 1L && secondSingularRes != null -> resources.getString(secondSingularRes, 1)
            h == 0L && m == 0L && secondPluralRes != null -> resources.getQuantityString(secondPluralRes, s.toInt(), s.toInt())
            h == 1L && m == 0L && s == 0L && hoursSingularRes != null -> resources.getString(hoursSingularRes, 1)
            h == 0L && s == 0L && minutePluralRes != null -> resources.getQuantityString(minutePluralRes, m.toInt(), m.toInt())
            h > 0 -> "%02d:%s".format(h, formatClock(m.toInt(), s.toInt()))
            else -> formatClock(m.toInt(), s.toInt())
        }
    }
}
