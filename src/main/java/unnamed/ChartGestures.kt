package unnamed

import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.listener.ChartTouchListener

// The trading charts' touch gestures (ChartSyncTouchListener) and drag deceleration
// (ChartDecelerationController), as their callers use them.

/** MPAndroidChart's chart view under the names the chart helpers take it by. */
typealias ChartView<T> = BarLineChartBase<T>
typealias BaseChart<T> = BarLineChartBase<T>

/** MPAndroidChart's gesture kinds. */
typealias ChartTouchGesture = ChartTouchListener.ChartGesture

/** Told of the gestures on a chart. */
interface ChartGestureListener {
    fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchGesture)
    fun onChartGestureCancel(me: MotionEvent, lastPerformedGesture: ChartTouchGesture)
    fun onChartLongPressed(me: MotionEvent)
    fun onChartDoubleTapped(me: MotionEvent)
    fun onChartSingleTapped(me: MotionEvent)
    fun onChartSingleTapUp(me: MotionEvent)
    fun onChartFling(me1: MotionEvent, me2: MotionEvent)
    fun onChartTranslate(me: MotionEvent)
}

/** A chart that reacts to the finger going down, up, or the touch being cancelled. */
interface ChartGestureHandler {
    fun onTouchDown()
    fun onTouchUp()
    fun onTouchCancel()
}

/** Starts and cancels a chart's drag deceleration (the fling after a drag). */
abstract class DecelerationController(protected val chartStartTimeProvider: ChartStartTimeProvider) {
    /** When the running deceleration started. */
    var startTime: Long = 0L

    abstract fun cancelDeceleration(chart: ChartView<*>)
    abstract fun startDeceleration(startTime: Long, chart: BaseChart<*>)
    abstract fun isStopped(): Boolean
}
