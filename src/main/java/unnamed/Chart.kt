package unnamed

import android.content.Context
import android.view.ViewGroup

/**
 * A chart view over data of type T, with its left value axis.
 */
abstract class Chart<T : ChartData>(context: Context) : ViewGroup(context) {
    val axisLeft = AxisState()
}
