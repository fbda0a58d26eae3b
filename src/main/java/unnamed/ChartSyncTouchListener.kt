/*
 * Keeps a second chart's horizontal zoom and pan in step with a first chart and reports the times
 * of gesture actions to a callback. Each gesture callback ends by copying the first chart's X
 * scale, X translation and X skew into the second chart's touch matrix. The second chart keeps its
 * own Y values. Tap, long-press and cancel events are also passed to both charts when they handle
 * gestures. isGestureActive decides whether a timestamp is reported.
 */
package unnamed

import android.graphics.Matrix
import android.view.MotionEvent

internal class ChartSyncTouchListener(
    private val onGestureFinished: (() -> Unit)?,
    private val lastActionTime: (Long) -> Unit,
) : ChartGestureListener {
    /**
     * Both charts must be set before any syncing happens; while either one is null, syncMatrices
     * returns without doing anything.
     */
    var firstChart: ChartView<*>? = null
    var secondChart: ChartView<*>? = null

    /**
     * Set on gesture start and cleared only on cancel; while it is false, no timestamps are
     * reported.
     */
    var isGestureActive: Boolean = false

    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchGesture) {
        isGestureActive = true
        notifyLastActionTime()
        syncMatrices()
    }

    override fun onChartLongPressed(me: MotionEvent) {
        // The second chart is notified first. Null charts, and charts that are not a
        // ChartGestureHandler, are skipped.
        listOf(secondChart, firstChart).forEach {
            (it as? ChartGestureHandler)?.onTouchDown()
        }
        onGestureFinished?.invoke()
        notifyLastActionTime()
        syncMatrices()
    }

    override fun onChartDoubleTapped(me: MotionEvent) {
        notifyLastActionTime()
        syncMatrices()
    }

    override fun onChartSingleTapped(me: MotionEvent) = Unit

    override fun onChartFling(me1: MotionEvent, me2: MotionEvent) = Unit

    override fun onChartGestureCancel(me: MotionEvent, lastPerformedGesture: ChartTouchGesture) {
        isGestureActive = false
        listOf(secondChart, firstChart).forEach {
            (it as? ChartGestureHandler)?.onTouchCancel()
        }
        // isGestureActive was cleared just above, so no timestamp is reported for a cancel.
        notifyLastActionTime()
        syncMatrices()
    }

    override fun onChartTranslate(me: MotionEvent) {
        notifyLastActionTime()
        syncMatrices()
    }

    override fun onChartSingleTapUp(me: MotionEvent) {
        listOf(secondChart, firstChart).forEach {
            (it as? ChartGestureHandler)?.onTouchUp()
        }
        onGestureFinished?.invoke()
        syncMatrices()
        notifyLastActionTime()
    }

    private fun syncMatrices() {
        val chart1 = firstChart
        val chart2 = secondChart

        if (chart1 == null || chart2 == null) {
            return
        }

        // Android matrices hold 9 values, a 3x3 grid in row-major order.
        val matrix1 = FloatArray(9)
        val matrix2 = FloatArray(9)

        val m1 = chart1.viewPortHandler.matrixTouch
        m1.getValues(matrix1)

        val m2 = chart2.viewPortHandler.matrixTouch
        m2.getValues(matrix2)

        // Only the X components are copied, so the second chart follows horizontal zoom and
        // scroll. For example, scale 2 and translate -300 on the first chart become the same
        // values on the second.
        matrix2[Matrix.MSCALE_X] = matrix1[Matrix.MSCALE_X]
        matrix2[Matrix.MTRANS_X] = matrix1[Matrix.MTRANS_X]
        matrix2[Matrix.MSKEW_X] = matrix1[Matrix.MSKEW_X]

        m2.setValues(matrix2)
        // Applies the changed matrix to the second chart's viewport and redraws it.
        chart2.viewPortHandler.refresh(m2, chart2, true)
    }

    private fun notifyLastActionTime() {
        if (!isGestureActive) {
            return
        }
        lastActionTime.invoke(System.currentTimeMillis())
    }
}
