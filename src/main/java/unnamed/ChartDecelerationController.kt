/*
 * Enables or cancels a chart's drag deceleration, tracking which happened last in a stopped flag.
 * Cancelling disables deceleration and dispatches a synthetic touch-down at (0,0).
 */
package unnamed

import android.os.SystemClock
import android.view.MotionEvent

class ChartDecelerationController constructor(chartStartTimeProvider: ChartStartTimeProvider) :
    DecelerationController(chartStartTimeProvider) {

    /**
     * Starts true, so isStopped reports true before any deceleration begins.
     */
    private var stopped: Boolean = true

    override fun cancelDeceleration(chart: ChartView<*>) {
        chart.setDragDecelerationEnabled(false)
        val event = MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            MotionEvent.ACTION_DOWN,
            0f,
            0f,
            0
        )
        chart.dispatchTouchEvent(event)
        event.recycle()
        stopped = true
    }

    override fun startDeceleration(startTime: Long, chart: BaseChart<*>) {
        this.startTime = startTime
        stopped = false
        chart.setDragDecelerationEnabled(true)
    }

    override fun isStopped(): Boolean {
        return stopped
    }

}
