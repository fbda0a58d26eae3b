/*
 * Drives a stochastic indicator chart by keeping two entry lists, one for the raw value and one
 * for the smoothed value, filling them from history and live price points, and redrawing the chart
 * from them. attachToChart starts one background collector that resets the shared position
 * provider whenever the indicator or asset changes. Only for the "stoch" indicator does it then
 * feed that provider each smoothed entry's time, value and smoothed price. prependHistory resets
 * state and seeds both lists. addPricePoint then appends each new point and marks where a bet
 * first appears, and while the parent is resumed it rebuilds the data sets, price lines, limits,
 * highlights and scroll position.
 */
package unnamed

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class InitStochLineChartUseCaseBase(
    private val chartStartTimeProvider: BetOffsetTracker,
    private val priceLinesUseCase: DrawLinesUseCase,
    addBetOnChartUseCase: IndicatorHighlightCalculator,
    private val moveToChartEndUseCase: MoveToChartEndUseCase,
    private val indicatorOutputToEntryMapper: IndicatorOutputToEntryMapper,
    private val currentStochChartPositionProvider: CandleSmoothingProvider,
    private val currentIndicatorProvider: CurrentIndicatorProvider,
    addLimitsOnChartUseCase: AddLimitsOnChartUseCase,
    private val chartAssetProvider: ChartAssetProvider,
) : AbstractChartController(
    chartStartTimeProvider,
    priceLinesUseCase,
    addBetOnChartUseCase,
    addLimitsOnChartUseCase
) {
    /**
     * Guards attachToChart so that only one combine collector is launched, even across repeated
     * attaches.
     */
    private var initJob: Job? = null
    /**
     * Collector of stoch entries for the current indicator, replaced on each indicator or asset
     * change.
     */
    private var stochJob: Job? = null
    private var currentBet: CurrentBet? = null
    /**
     * True only during the addPricePoint call in which the bet goes from null to non-null;
     * addStochEntries reads it to insert the bet point.
     */
    private var betJustOpened = false
    private val upperEntries = ArrayList<Entry>()
    private val lowerEntries = ArrayList<Entry>()
    /**
     * -1f means no bet position has been recorded; buildStochDataSet ignores that value, and reset
     * restores it.
     */
    private var betXPosition: Float = -1f

    override fun provideMoveToChartEndUseCase(): MoveToChartEndUseCase {
        return moveToChartEndUseCase
    }

    override fun attachToChart(chart: Chart<*>) {
        super.attachToChart(chart)
        if (initJob == null) {
            initJob = AppScope.launch(Dispatchers.IO) {
                combine(
                    currentIndicatorProvider.indicatorFlow,
                    chartAssetProvider.assetFlow().distinctUntilChanged()
                ) { indicator, _ ->
                    stochJob?.cancelAndJoin()
                    currentStochChartPositionProvider.reset()
                    // Any other indicator key leaves no collector, so the provider stays reset.
                    stochJob = if (indicator.key == "stoch") AppScope.launch(Dispatchers.IO) {
                        indicatorOutputToEntryMapper.entriesFlow().collect { output ->
                            if (output is SmoothedCandleEntry) {
                                currentStochChartPositionProvider.updateTime(output.timestamp())
                                currentStochChartPositionProvider.updateValue(output.value())
                                currentStochChartPositionProvider.priceState.value = output.smoothedPrice
                            }
                        }
                    } else {
                        null
                    }
                }.collect()
            }
        }
    }

    override fun prependHistory(chartHistoryCandles: CandleHistory) {
        // Other history types are ignored and leave the current lists untouched.
        if (chartHistoryCandles !is ChartHistoryCandlesWithData) return
        // historyLoaded stays false while the lists are cleared and refilled, and moveToChartEnd
        // later receives its value.
        historyLoaded = false
        reset()
        // Starts the offset at the current time; addPricePoint then lowers it to the earliest
        // point time it sees.
        chartStartTimeProvider.setOffset(System.currentTimeMillis())
        upperEntries.addAll(0, chartHistoryCandles.historyCandles)
        lowerEntries.addAll(0, chartHistoryCandles.notShownCandles)
        historyLoaded = true
    }

    override fun reset() {
        super.reset()
        betXPosition = -1f
        currentBet = null
        upperEntries.clear()
        lowerEntries.clear()
    }

    override fun addPricePoint(
        entry: CandleEntry,
        chartPeriod: Long,
        chartExpiry: Long,
        currentBetProvider: () -> CurrentBet?,
        isParentResumed: () -> Boolean
    ) {
        val chart = this.chart as? StochMarkerView ?: return
        if (entry !is SmoothedCandleEntry) return
        val time = entry.timestamp()
        val value = entry.value()
        val smoothedValue = entry.smoothedPrice
        // NaN values, a negative time or a zero expiry drop the point before any state changes.
        if (value.isNaN() || smoothedValue.isNaN() || time < 0 || chartExpiry == 0L) return
        // Clamp the tracked time to this entry's time
        chartStartTimeProvider.updateOffset { offset -> if (offset > time) time else offset }
        val xPosition = chartStartTimeProvider.relativeOffset(entry.timestamp())
        val floatXPosition = xPosition.toFloatSafe()
        // With chartPeriod 120000 this gives 2000, and the next line gives 2; buildStochDataSet
        // filters by the first, and addStochEntries receives the second.
        val chartPeriodMinutes = chartPeriod / 60
        val chartPeriodSeconds = chartPeriodMinutes / 1000
        val currentBet = currentBetProvider()
        // A previous null bet followed by a bet sets this true for one call only, because
        // this.currentBet is non-null afterwards.
        betJustOpened = (this.currentBet == null && currentBet != null)
        this.currentBet = currentBet
        if (betJustOpened) {
            this.currentBet?.takeIf { betJustOpened }?.apply {
                betXPosition = chartStartTimeProvider.relativeOffset(this.startTimeMillis)
                    .toFloatSafe()
            }
        }
        // The raw value series pairs with betValueStart, and the smoothed series below pairs with
        // betValueStartAdditional.
        addStochEntries(
            candleEntry = CandleEntry(
                timestamp = entry.timestamp(),
                value = entry.value()
            ),
            dataSetEntries = upperEntries,
            xPosition = floatXPosition,
            chartPeriod = chartPeriodSeconds,
            betXPosition = betXPosition,
            betPrice = currentBet?.betValueStart
        )
        addStochEntries(
            candleEntry = CandleEntry(
                timestamp = entry.timestamp(),
                value = entry.smoothedPrice
            ),
            dataSetEntries = lowerEntries,
            xPosition = floatXPosition,
            chartPeriod = chartPeriodSeconds,
            betXPosition = betXPosition,
            betPrice = currentBet?.betValueStartAdditional
        )
        // Entries are still recorded while the parent is not resumed; only the drawing is skipped.
        if (!isParentResumed()) return
        val data = chart.data ?: return
        val stochDataSetMain1 = buildStochDataSet(
            entries = upperEntries,
            lineType = StochLineType.StochMain1,
            entry = floatXPosition,
            chartPeriod = chartPeriodMinutes,
            data = data,
            betXPosition = betXPosition
        )
        // The smoothed series is built without a bet point, and its result is not kept.
        buildStochDataSet(
            entries = lowerEntries,
            lineType = StochLineType.StochMain2,
            entry = floatXPosition,
            chartPeriod = chartPeriodMinutes,
            data = data,
            betXPosition = null
        )
        val highlights = mutableListOf<ChartHighlight>()
        // priceLinesUseCase must be an IndicatorLinesUseCaseBase, or this cast throws
        // ClassCastException.
        val indicatorLinesUseCase = priceLinesUseCase as IndicatorLinesUseCaseBase
        val milliseconds = TimeUtils.toMilliseconds(chartPeriod)
        updatePriceLines(
            data = data,
            set = stochDataSetMain1,
            price = value,
            xPosition = xPosition,
            milliseconds = milliseconds,
            currentBet = currentBet,
            chart = chart
        )
        updateLimits(chart, stochDataSetMain1, highlights, xPosition)
        val linePointHighlight1 = indicatorLinesUseCase.addEntryHighlight(
            lineType = StochLineType.StochLinePoint1,
            data = data,
            xPosition = floatXPosition,
            price = value,
            highlights = highlights
        )
        val linePointHighlight2 = indicatorLinesUseCase.addEntryHighlight(
            lineType = StochLineType.StochLinePoint2,
            data = data,
            xPosition = floatXPosition,
            price = smoothedValue,
            highlights = highlights
        )
        updateBetDataSets(currentBet, highlights, chart, data)
        moveToChartEndUseCase.moveToChartEnd(
            chartXPosition = xPosition,
            milliseconds = milliseconds,
            currentBet = currentBet,
            mchart = chart,
            historyLoaded = historyLoaded,
            chartActionState = chart.chartActionState
        )
        // Passes both addEntryHighlight results to the chart as a pair, with the raw value first.
        chart.setStochIndicatorDataSetIndices(
            Pair(linePointHighlight1, linePointHighlight2)
        )
        chart.invalidate()
        // Highlights collected from limits, line points and bet data sets replace the chart's
        // highlights and are also stored as the last highlighted set.
        chart.highlights = highlights.toTypedArray()
        chart.setLastHighlighted(chart.highlights)
        chart.refreshMarker()
    }

    override fun updatePriceLines(
        data: ChartData,
        set: ChartDataSet,
        price: Float,
        xPosition: Float,
        milliseconds: Long,
        currentBet: CurrentBet?,
        chart: MarkerChart
    ) {
        // Only the chart's x axis is used here; the data set argument is not passed to drawLines.
        priceLinesUseCase.drawLines(
            data,
            xPosition,
            price,
            milliseconds,
            currentBet,
            chart.xAxis
        )
    }

    /**
     * Replaces the entries that RecentEntryFilter matches with a new one at xPosition, and on the
     * call where a bet opens it also appends the bet price at betXPosition.
     */
    private fun addStochEntries(
        candleEntry: CandleEntry,
        dataSetEntries: MutableList<Entry>,
        xPosition: Float,
        chartPeriod: Long,
        betXPosition: Float,
        betPrice: Double?
    ) {
        val time = candleEntry.timestamp()
        val value = candleEntry.value()
        if (value.isNaN() || value.isNaN() || time < 0) return
        dataSetEntries.removeAll(RecentEntryFilter(xPosition, chartPeriod, betPrice, betXPosition))
        dataSetEntries.add(Entry(xPosition, value))
        // A null or NaN bet price adds no bet point.
        if (betJustOpened && betPrice != null && !betPrice.isNaN()) dataSetEntries.add(Entry(betXPosition, betPrice.toFloat()))
    }

    /**
     * Thins the entries before handing them to applyEntries for the given line type.
     */
    private fun buildStochDataSet(
        entries: List<Entry>,
        lineType: StochLineType,
        entry: Float,
        chartPeriod: Long,
        data: ChartData,
        betXPosition: Float?
    ): ChartDataSet {
        val filteredUpperEntries = buildList {
            entries.forEach {
                val x = it.x.toLong()
                // Keeps points whose truncated x is a multiple of chartPeriod, plus the current
                // point and the bet point; with chartPeriod 2000, x values 3999.5, 4000.2 and 4001
                // keep only 4000.2, unless 4001 is the current entry.
                if (x % chartPeriod == 0L || it.x == entry || (betXPosition != null && betXPosition != -1f && it.x == betXPosition)) add(it)
            }
        }
        val indicatorLinesUseCase = priceLinesUseCase as IndicatorLinesUseCaseBase
        return indicatorLinesUseCase.applyEntries(
            lineType = lineType,
            data = data,
            entries = filteredUpperEntries
        )
    }


}
