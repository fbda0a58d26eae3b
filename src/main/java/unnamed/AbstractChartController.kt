package unnamed

import com.github.mikephil.charting.data.Entry

/**
 * Drives one line chart: it takes the chart, fills the price line from the candle history, then
 * adds each new price point, highlights it with the bet's tooltip and keeps the newest point in
 * view through [moveToChartEndUseCase].
 */
abstract class AbstractChartController(
    private val chartStartTimeProvider: ChartStartTimeProvider,
    private val priceLinesUseCase: DrawLinesUseCase,
    private val addBetOnChartUseCase: AddBetOnChartUseCase,
    private val addLimitsOnChartUseCase: AddLimitsOnChartUseCase
) {
    abstract val moveToChartEndUseCase: MoveToChartEndUseCase

    private var chart: MarkerLineChart? = null
    private var history: CandleHistory? = null

    /** Takes the chart; a history set before is drawn on it at once. */
    fun attachChart(chart: MarkerLineChart) {
        this.chart = chart
        history?.let { setHistory(it) }
    }

    /**
     * Replaces the price line with the history's candles; the first candle's time becomes the
     * chart's time origin when none is set yet (the provider holds -1 until then).
     */
    fun setHistory(history: CandleHistory) {
        this.history = history
        val chart = chart ?: return
        val candles = history.historyCandles
        if (chartStartTimeProvider.getOffsetState().value == -1L && candles.isNotEmpty()) {
            chartStartTimeProvider.setOffset(candles.first().x.toLong())
        }
        val entries = chartStartTimeProvider.toChartEntries(ArrayList(candles))
        priceLinesUseCase.createCommonChartDataSet(chart.chartData, ArrayList(entries))
        entries.lastOrNull()?.let { moveToChartEndUseCase.moveToEnd(chart, it.x) }
    }

    /**
     * Adds [point] to the price line, marks it as the price point with a line [lineLength] ahead
     * and highlights it with [tooltip]'s text. Nothing happens once [isActive] says the screen is
     * gone. [windowLength] is the least width of the x window.
     */
    fun showPoint(
        point: ChartDataPoint,
        lineLength: Long,
        windowLength: Long,
        tooltip: () -> String?,
        isActive: () -> Boolean
    ) {
        val chart = chart ?: return
        if (!isActive()) return
        if (chartStartTimeProvider.getOffsetState().value == -1L) chartStartTimeProvider.setOffset(point.timeMillis)
        val x = chartStartTimeProvider.relativeOffset(point.timeMillis)
        val data = chart.chartData
        val line = data.getDataSetByLabel("LABEL_COMMON_CHART")
            ?: priceLinesUseCase.createCommonChartDataSet(data, ArrayList())
        val entry = Entry(x, point.value)
        line.addEntry(entry)
        priceLinesUseCase.drawPricePoint(data, x, point.value)
        priceLinesUseCase.drawPriceRight(data, x, point.value, lineLength, null, chart.xAxisState)
        val axis = chart.xAxisState
        if (axis.maximum - axis.minimum < windowLength) axis.minimum = (axis.maximum - windowLength).coerceAtLeast(0f)
        chart.markerText = tooltip()
        chart.highlight(entry, data.getIndexOfDataSet(line), point.timeMillis)
        moveToChartEndUseCase.moveToEnd(chart, axis.maximum)
    }
}
