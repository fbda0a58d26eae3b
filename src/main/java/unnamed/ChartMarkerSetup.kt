/*
 * Acts as a one-argument callback that sets up a given chart. It attaches a marker view whose tap,
 * drag, scroll and zoom callbacks forward to the chart's own listeners. Then it lets the part's
 * optional indicator renderer draw, and starts an IndicatorChartUpdater coroutine in the part's
 * lifecycle scope. The isBaseChart flag picks which chart subtype and marker class are used. The
 * cast throws ClassCastException if the chart passed in is not that subtype.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ChartMarkerSetup(
    private val isBaseChart: Boolean,
    private val part: ActiveRobotInvestmentPart,
    private val chartSource: Chart<*>
) : Function1<Chart<*>, Unit> {
    override fun invoke(chart: Chart<*>) {
        // Each lambda reads the chart's listener when it is called, not when it is built, so a
        // listener set or replaced later is still reached. A null listener turns the call into a
        // no-op, and the getters yield null.
        if (isBaseChart) {
            chart as IndicatorChartBase
            chart.marker = IndicatorChartMarkerView(
            context = chart.context,
            doubleTap = { chart.doubleTapListener?.onDoubleTap() },
            singleTap = { chart.singleTapListener?.onSingleTap() },
            translateXChanged = { prevTouch, currentTouch -> chart.translateXListener?.onTranslateXChanged(prevTouch, currentTouch) },
            translateXStarted = { prevTouch -> chart.translateXListener?.onTranslateXStarted(prevTouch) },
            translateXStopped = { chart.translateXListener?.onTranslateXStopped() },
            getChartScroll = { chart.getChartScrollListener()?.getChartScroll() },
            setChartScroll = { pos -> chart.getChartScrollListener()?.setChartScroll(pos) },
            getChartZoom = { chart.getChartZoomListener()?.getChartZoom() },
            setChartZoom = { pos -> chart.getChartZoomListener()?.setChartZoom(pos) },
            bindor = part.chartSlot
        )} else {
            chart as IndicatorChartView
            chart.marker = IndicatorChartMarkerView2(
                context = chart.context,
                doubleTap = { chart.doubleTapListener?.onDoubleTap() },
                singleTap = { chart.singleTapListener?.onSingleTap() },
                translateXChanged = { prevTouch, currentTouch -> chart.translateXListener?.onTranslateXChanged(prevTouch, currentTouch) },
                translateXStarted = { prevTouch -> chart.translateXListener?.onTranslateXStarted(prevTouch) },
                translateXStopped = { chart.translateXListener?.onTranslateXStopped() },
                getChartScroll = { chart.getChartScrollListener()?.getChartScroll() },
                setChartScroll = { pos -> chart.getChartScrollListener()?.setChartScroll(pos) },
                getChartZoom = { chart.getChartZoomListener()?.getChartZoom() },
                setChartZoom = { pos -> chart.getChartZoomListener()?.setChartZoom(pos) },
                bindor = part.chartSlot
            )
        }
        // Rendering runs after the marker is attached and is skipped when the part has no
        // renderer.
        part.indicatorRenderer?.render(chart)
        // The updater is launched in the part's androidx lifecycleScope, so it is cancelled when
        // that lifecycle is destroyed. It receives both the configured chart and the separate
        // chartSource given at construction.
        part.lifecycleScope.launch(
            block = IndicatorChartUpdater(
                part = part,
                chart = chart,
                chartSource = chartSource
            )
        )
    }
}
