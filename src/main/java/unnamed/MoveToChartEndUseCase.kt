package unnamed

/**
 * Scrolls a chart's x window so that its newest point stands at the right edge, keeping the
 * window's width.
 */
class MoveToChartEndUseCase {
    fun moveToEnd(chart: MarkerLineChart, lastX: Float) {
        val axis = chart.xAxisState
        val width = if (axis.hasCustomMaximum) axis.maximum - axis.minimum else lastX - axis.minimum
        if (lastX > axis.maximum || !axis.hasCustomMaximum) {
            axis.hasCustomMaximum = true
            axis.maximum = lastX
            axis.minimum = (lastX - width).coerceAtLeast(0f)
        }
        chart.refreshVisibleRange()
    }
}
