/*
 * Keeps a rolling list of price entries for an indicator line chart and, on each new price point,
 * redraws the price lines, bet markers, limit lines and highlights. attachToChart must run first:
 * it stores the MarkerChart, sets the x-axis start from the start-time provider and installs the
 * controller's gesture listener, which setChildChart later links to a second chart. prependHistory
 * resets the chart and seeds entries from history candles. addPricePoint then appends points and
 * trims old ones; only while the parent is resumed does it rebuild the data sets and pass the
 * state to the subclass's controller.
 */
package unnamed

import com.github.mikephil.charting.data.Entry
import kotlin.math.abs

abstract class IndicatorLineChartUseCaseBase(
    private val chartStartTimeProvider: ChartStartTimeProvider,
    private val priceLinesUseCase: DrawLinesUseCase,
    private val addBetOnChartUseCase: AddBetOnChartUseCase,
    private val addLimitsOnChartUseCase: AddLimitsOnChartUseCase
) : ChartUseCase {
    /**
     * Null until attachToChart, and addPricePoint returns early while it is null.
     */
    private var chart: MarkerChart? = null
    /**
     * addPricePoint removes every entry at or after the new x before appending, so a point that
     * arrives out of order replaces the entries after it.
     */
    private val entries = arrayListOf<Entry>()
    /**
     * Stays false while prependHistory resets and refills the entries, and is passed to
     * controller().applyState on each point.
     */
    private var historyLoaded: Boolean = false
    private var gestureListener: ChartSyncTouchListener? = null
    abstract fun controller(): ChartIndicatorsController
    override fun attachToChart(chart: Chart<*>) {
        // Any chart that is not a MarkerChart throws ClassCastException here.
        val chart = chart as MarkerChart
        this@IndicatorLineChartUseCaseBase.chart = chart
        chart.xAxis.g(chartStartTimeProvider.getStartTime())
        gestureListener = controller().createGestureListener(chart)
        chart.onChartGestureListener = gestureListener
    }

    /**
     * Does nothing before attachToChart, because gestureListener is still null then.
     */
    final override fun setChildChart(childChart: Chart<*>) {
        gestureListener?.let {
            it.secondChart = childChart
            it.firstChart = chart
            it.syncMatrices()
        }
    }

    override fun addPricePoint(
        entry: CandleEntry,
        tickRate: Long,
        candleRate: Long,
        currentBetProvider: () -> CurrentBet?,
        isParentResumed: () -> Boolean
    ) {
        val chart = chart ?: return
        val timestamp = entry.timestamp
        val value = entry.value
        // NaN prices, negative timestamps and a zero candleRate are ignored before any state
        // changes.
        if (value.isNaN() || timestamp < 0 || candleRate == 0L) return

        // The clamp caps later times at this point's timestamp: with timestamp 1000, a time of
        // 1500 becomes 1000 and 800 stays 800.
        chartStartTimeProvider.setClamp { time ->
            if (time > timestamp)
                timestamp
            else time
        }

        val chartX = chartStartTimeProvider.toChartX(timestamp)
        val x = roundChartX(chartX)

        // Both divisions are integer divisions: a tickRate of 60000 gives xStep 1000 and
        // candleRateSecs 1, so the window below is 15 * 60000 * 1 = 900000 chart units.
        val xStep = tickRate / 60
        val candleRateSecs = xStep / 1000

        // Drop points at or after the new x and points too far behind it
        entries.removeAll {
            it.x >= x || abs(x - it.x) > 15 * 60_000 * candleRateSecs
        }
        entries += Entry(x, value)

        // Entries are still updated while the parent is paused, so the next resumed point draws
        // with the full list.
        if (!isParentResumed()) return

        val data = chart.data ?: return
        // Keeps entries whose truncated x is a whole multiple of xStep, plus the newest one. With
        // xStep 1000 and x 2500, entries at 2000 and 2500 stay and 2300 is dropped.
        val localEntries = entries.filter { it.x.toLong() % xStep == 0L || it.x == x }

        // Cannot be empty, because the entry at x was just appended and the filter always keeps
        // it.
        val firstX = localEntries.first().x
        chart.xAxis.axisMinimum = firstX
        val priceLinesSet = priceLinesUseCase.createDataSet(data, localEntries)
        val betList = currentBetProvider.invoke()
        val roundX = TimeUtils.roundToMinute(tickRate)

        updatePriceLines(data, priceLinesSet, value, chartX, roundX, betList, chart)

        val highlights = chart.createHighlights()

        updateBetDataSets(betList, highlights, chart, data)
        updateLimits(chart, priceLinesSet, highlights, chartX)

        val pricePointSetIndex =
            data.getIndexOfDataSet(data.getDataSetByLabel("LABEL_PRICE_POINT"))
        chart.mainPricePointDataSetIndex = pricePointSetIndex

        // The highlight for the current price uses the price data set's entry index and the data
        // set index found just above.
        highlights += ChartHighlight(priceLinesSet.entryIndex, value, pricePointSetIndex)

        controller().applyState(chartX, roundX, betList, chart, historyLoaded, chart.getChartActionState())

        chart.highlights = highlights.toTypedArray()
        chart.lastHighlighted = chart.highlights
        chart.refreshMarker()
    }

    private fun updateBetDataSets(
        betList: CurrentBet?,
        listHighlights: MutableList<ChartHighlight>,
        chart: MarkerChart,
        data: LineData
    ) {
        val lineData = chart.data as LineData

        // The four labelled sets are cleared on every point so bets are redrawn from scratch. With
        // no bet they stay empty, and the up and down indices keep their previous values.
        lineData.getDataSetByLabel("DOWN")?.clear()
        lineData.getDataSetByLabel("UP")?.clear()
        lineData.getDataSetByLabel("END")?.clear()
        lineData.getDataSetByLabel("INDICATOR_BET")?.clear()

        if (betList != null) {
            addBetOnChartUseCase.addBet(
                betList, chart, listHighlights, entries, data
            ).apply {
                chart.betUpDataSetIndex = upIndex
                chart.betDownDataSetIndex = downIndex
            }
        }
    }

    private fun updateLimits(
        chart: MarkerChart,
        set: LineDataSet,
        listHighlights: MutableList<ChartHighlight>,
        x: Float
    ) {
        // Charts that are not IndicatorChartBase get no limit lines.
        val lineChart = chart as? IndicatorChartBase ?: return
        val l = lineChart.getTopLimit()
        val l1 = lineChart.getCenterLimit()
        val l2 = lineChart.getBottomLimit()
        addLimitsOnChartUseCase.setLimits(
            l, l1, l2, chart
        )
        // The returned indices are read in top, center, bottom order below, and a missing position
        // gives a null index.
        val limitsIndices = addLimitsOnChartUseCase.computeLimits(
            lineChart.getTopLimit(), lineChart.getCenterLimit(), lineChart.getBottomLimit(),
            chart, x, set, listHighlights
        )
        // The indices are appended to the chart's list on every call.
        lineChart.getLimitsDataSetIndices().addAll(limitsIndices)
        lineChart.setCenterLimitIndex(limitsIndices.getOrNull(1))
        lineChart.setTopLimitIndex(limitsIndices.getOrNull(0))
        lineChart.setBottomLimitIndex(limitsIndices.getOrNull(2))
    }


    override fun prependHistory(chartHistoryCandles: CandleHistory) {
        historyLoaded = false
        reset()
        val notShownCandles = chartHistoryCandles.notShownCandles.toMutableList()

        // With no unshown candles, the start time is now and only the history candles are added.
        // Otherwise it starts at the first unshown candle's endTime, and the converted candles go
        // in front of the history.
        if (notShownCandles.isEmpty()) {
            val currentTime = System.currentTimeMillis()
            chartStartTimeProvider.setStartTime(currentTime)
            entries.addAll(0, chartHistoryCandles.historyCandles)
        } else {
            chartStartTimeProvider.setStartTime(notShownCandles.first().endTime)
            entries.addAll(0, chartStartTimeProvider.convertCandles(notShownCandles) + chartHistoryCandles.historyCandles)
        }
        historyLoaded = true
    }

    /**
     * Chart steps are skipped when nothing is attached, but the controller and the entries are
     * cleared either way.
     */
    protected open fun reset() {
        controller().clear()
        chart?.highlights = null
        chart?.lastHighlighted = null
        chart?.let {
            it.data.dataSets?.clear()
            it.data.notifyDataChanged()
            it.invalidate()
        }
        entries.clear()
    }

    /**
     * The default adds no extra highlights, and subclasses can seed the list before bets, limits
     * and the price point are added.
     */
    protected open fun MarkerChart.createHighlights(): ArrayList<ChartHighlight> {
        return arrayListOf()
    }

    /**
     * The lines must be set up, drawn and finished in this order on the same data.
     */
    protected open fun updatePriceLines(
        data: LineData,
        set: LineDataSet,
        priceLevel: Float,
        x: Float,
        roundX: Long,
        currentBet: CurrentBet?,
        chart: MarkerChart
    ) {
        priceLinesUseCase.setupLines(data, set, priceLevel, x)
        priceLinesUseCase.drawLines(data, x, priceLevel, roundX, currentBet, chart.xAxis)
        priceLinesUseCase.finishLines(data, x, priceLevel)
    }
}
