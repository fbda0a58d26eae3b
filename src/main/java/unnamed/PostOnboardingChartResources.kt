package unnamed

import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat

/** Colours of the post-onboarding chart: its background, marker text and axis labels. */
object BaseColors {
    val background = R.color.background
    val black = R.color.black
    val white = R.color.white
}

/** Surface colours the chart's axis lines and grid take. */
object SurfaceColors {
    val altSurface = R.color.altSurface
    val transparent = R.color.transparent
}

/** Backgrounds of the chart's marker: the plain one and the one during a bet. */
object MarkerDrawables {
    val bg_marker_white = R.drawable.bg_marker_white
    val bg_marker_bet = R.drawable.bg_marker_bet
}

/** The up and down arrows that lead the marker's text during a bet. */
object ArrowDrawables {
    val ic_arrow_up = R.drawable.ic_arrow_up
    val ic_arrow_down = R.drawable.ic_arrow_down
}

/** The pulsing invest-up and invest-down icons above and below the last point. */
object InvestDrawables {
    val ic_invest_up = R.drawable.ic_invest_up
    val ic_invest_down = R.drawable.ic_invest_down
}

/** Resolves colour resources, or a theme attribute's colour, for a view. */
object FloatConverter {
    fun resolveColor(view: View, colorRes: Int): Int {
        if (view.resources.getResourceTypeName(colorRes) == "attr") {
            val value = android.util.TypedValue()
            view.context.theme.resolveAttribute(colorRes, value, true)
            return if (value.resourceId != 0) ContextCompat.getColor(view.context, value.resourceId) else value.data
        }
        return ContextCompat.getColor(view.context, colorRes)
    }

    /** A time (ms, relative to the chart's start) as a value on the chart's x axis. */
    fun fromLong(value: Long): Float = value.toFloat()
}

/** A time (ms, relative to the chart's start) as a value on the chart's x axis. */
fun Long.toAxisValue(): Float = FloatConverter.fromLong(this)

/** A pair under the name the chart mappers and markers take it by. */
typealias Pair2<A, B> = Pair<A, B>

/** The chart clock under the name the offset mappers take it by: the start time the x axis counts from. */
typealias BetOffsetTracker = ChartStartTimeProviderContract

/** Pixels to density-independent pixels at the device's density. */
fun Float.pxToDp(): Float = this / Resources.getSystem().displayMetrics.density
