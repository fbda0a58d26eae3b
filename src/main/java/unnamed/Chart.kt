package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * A chart view over data of type T, with its left value axis; attrs (the layout's id, size) as
 * inflated.
 */
abstract class Chart<T : ChartData>(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    val axisLeft = AxisState()
}
