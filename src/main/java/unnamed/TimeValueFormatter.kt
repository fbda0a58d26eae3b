/*
 * Chart axis formatter that treats each value as milliseconds past startTime and prints the sum as
 * a UK medium-style time.
 */
package unnamed

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import java.text.DateFormat
import java.util.Locale

private class TimeValueFormatter(
    private val startTime: MutableStateFlow<Long>,
) : ValueFormatter() {

    private val format =
        DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.UK)

    override fun getFormattedValue(value: Float): String {
        // startTime is read on every call, so a new start shifts every label. toLong drops the
        // fraction of the value.
        return format.format(startTime.value + value.toLong())
    }
}
