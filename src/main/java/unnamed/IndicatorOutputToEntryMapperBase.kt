/*
 * Turns the output of whichever indicator direction calculator the provider currently reports into
 * MPAndroidChart-ready data. There are three paths: a live flow of entries, a one-off history
 * built from chart points, and a snapshot of the current bet. Each path asks the provider again
 * for the current calculator and chooses its mapping by the calculator's runtime type. Live flows
 * are wrapped in small adapter Flow classes whose collectors reshape each upstream item and
 * forward it downstream.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking

/**
 * The provider is the only state kept. Because every public method looks the calculator up afresh,
 * two calls in a row can see different indicator types if the provider switches between them.
 */
class IndicatorOutputToEntryMapperBase(
    private val directionCalculatorProvider: DirectionCalculatorProvider
) : IndicatorOutputToEntryMapper {

    /**
     * Nothing is collected here; the work happens when the caller collects the returned flow. An
     * unrecognised calculator gives a flow that completes at once with no items.
     */
    override suspend fun timeStampEntriesStream(): Flow<CandleEntry> {
        val calculator = directionCalculatorProvider.getCurrentDirectionCalculator()

        return when (calculator) {
            is CciDirectionCalculator -> TimeStampValueFlow(calculator.flow)
            is RsiDirectionCalculator -> TimeStampDoubleFlow(calculator.flow)
            is MacdDirectionCalculator -> TimeStampBarFlow(calculator.flow)
            is StochasticDirectionCalculator -> TimeStampCandleFlow(calculator.flow)
            is BBandsDirectionCalculator -> TimeStampRangeFlow(calculator.flow)
            else -> emptyFlow()
        }
    }

    /**
     * The concrete CandleHistory subtype returned depends on the calculator, so callers that need
     * the extra series have to check the type they receive.
     */
    override suspend fun historyEntries(list: List<CommonChartEntryPoint>): CandleHistory {
        val calculator = directionCalculatorProvider.getCurrentDirectionCalculator()

        return when (calculator) {
            is CciDirectionCalculator -> {
                val pHistory = calculator.pointsHistory(list)
                // Using the point count as the offset makes index 0 start furthest left and the
                // last index land one step left of zero.
                val timeOffset = pHistory.size.toFloat()

                // x values are one second apart and end just before zero
                val result = pHistory.mapIndexed { index, double ->
                    val xValue = (index - timeOffset) * 1000
                    Entry(xValue, double.toFloat())
                }

                return CandleHistory(
                    result,
                    emptyList()
                )
            }

            is RsiDirectionCalculator -> {
                val pHistory = calculator.pointsHistory(list)
                val timeOffset = pHistory.size.toFloat()

                // For three RSI points, timeOffset is 3, and indices 0, 1, 2 give x values of
                // -3000, -2000 and -1000.
                val result = pHistory.mapIndexed { index, double ->
                    val xValue = (index - timeOffset) * 1000
                    Entry(xValue, double.toFloat())
                }

                return CandleHistory(
                    result,
                    emptyList()
                )
            }

            is MacdDirectionCalculator -> {
                // Each MACD point is read at indices 0, 1 and 2, so every array must hold at least
                // three values or the mapping throws.
                val pHistory = calculator.pointsHistory(list)
                val timeOffset = pHistory.size.toFloat()

                val generalCandleHistory = pHistory.mapIndexed { index, doubles ->
                    val xValue = (index - timeOffset) * 1000
                    val value = doubles[0]
                    Entry(xValue, value.toFloat())
                }

                val signalCandles = pHistory.mapIndexed { index, doubles ->
                    val xValue = (index - timeOffset) * 1000
                    val signal = doubles[1]
                    Entry(xValue, signal.toFloat())
                }

                // The histogram is built from BarEntry so it can be drawn as bars, while the other
                // two series are plain entries; all three share the same x values.
                val histCandles = pHistory.mapIndexed { index, doubles ->
                    val xValue = (index - timeOffset) * 1000
                    val hist = doubles[2]
                    BarEntry(xValue, hist.toFloat())
                }

                return MacdHistoryCandles(
                    generalCandleHistory,
                    signalCandles,
                    histCandles
                )
            }

            is StochasticDirectionCalculator -> {
                val pHistory = calculator.pointsHistory(list)

                val timeOffset = pHistory.size.toFloat()

                // Indices 0 and 1 of each point become the fast and slow series on one shared x
                // axis.
                val generalCandleHistory = pHistory.mapIndexed { index, doubles ->
                    val xValue = (index - timeOffset) * 1000
                    val fast = doubles[0]
                    Entry(xValue, fast.toFloat())
                }

                val signalCandleHistory = pHistory.mapIndexed { index, doubles ->
                    val xValue = (index - timeOffset) * 1000
                    val slow = doubles[1]
                    Entry(xValue, slow.toFloat())
                }

                return ChartHistoryCandlesWithData(
                    generalCandleHistory,
                    signalCandleHistory
                )
            }

            is BBandsDirectionCalculator -> {
                val pHistory = calculator.pointsHistory(list)
                // Unlike the other branches, x comes from the timeMillis of the aligned frames
                // rather than from an index offset. zip stops at the shorter list, so surplus
                // items on either side are dropped.
                val timeFrames = list.align(pHistory.size)
                val generalCandleHistory = pHistory.zip(timeFrames) { out, frame ->
                    Entry(
                        frame.timeMillis.toFloat(),
                        out[0].toFloat()
                    )
                }

                // Index 1 becomes the upper band and index 2 the bottom band, the same roles
                // TimeStampRangeFlow gives them as high and low.
                val upperBandHistory = pHistory.zip(timeFrames) { out, frame ->
                    Entry(
                        frame.timeMillis.toFloat(),
                        out[1].toFloat()
                    )
                }

                val bottorBandHistory = pHistory.zip(timeFrames) { out, frame ->
                    Entry(
                        frame.timeMillis.toFloat(),
                        out[2].toFloat()
                    )
                }

                return ChartBBBandsCandles(
                    generalCandleHistory,
                    upperBandHistory,
                    bottorBandHistory
                )
            }

            else -> {
                // An unrecognised calculator yields empty series rather than an error.
                return CandleHistory(
                    emptyList(),
                    emptyList()
                )
            }
        }
    }

    /**
     * This is not a suspend function, so runBlocking holds the calling thread until the provider
     * returns the calculator.
     */
    override fun betOnChart(): CurrentBet? {
        val calculator = runBlocking { directionCalculatorProvider.getCurrentDirectionCalculator() }

        // There is no BBands branch, so that calculator, like any unlisted one, gets null.
        return when (calculator) {
            is CciDirectionCalculator -> {
                // A null state gives no bet. Otherwise the pair's first part is the price and its
                // second part the end time.
                val value = calculator.stateFlow.value ?: return null

                CurrentBet(
                    endTimeMillis = value.second,
                    priceValue = value.first
                )
            }
            is RsiDirectionCalculator -> {
                val value = calculator.stateFlow.value ?: return null

                CurrentBet(
                    endTimeMillis = value.second,
                    priceValue = value.first
                )
            }
            is StochasticDirectionCalculator -> {
                // Stochastic state carries an array whose first two values become the main and
                // signal prices.
                val value = calculator.stateFlow.value ?: return null

                CurrentBet(
                    endTimeMillis = value.second,
                    priceValue = value.first[0],
                    signalPriceValue = value.first[1]
                )
            }
            is MacdDirectionCalculator -> {
                // Only the first MACD value is used; the signal and histogram values do not reach
                // the bet.
                val value = calculator.stateFlow.value ?: return null

                CurrentBet(
                    endTimeMillis = value.second,
                    priceValue = value.first[0]
                )
            }
            else -> null
        }
    }

    /**
     * Adapts a flow of (value, time) pairs: collect starts one collection of the wrapped flow,
     * with a collector that reshapes each item and forwards it to the caller's collector.
     */
    private class TimeStampValueFlow(private val flow: Flow<Pair<Double, Long>>) : Flow<CandleEntry> {

        override suspend fun collect(collector: FlowCollector<CandleEntry>) {
            flow.collect(TimeStampValueCollector(collector))
        }

        class TimeStampValueCollector(
            private val collector: FlowCollector<CandleEntry>
        ) : FlowCollector<Pair<Double, Long>> {

            /**
             * CandleEntry receives the value first and the timestamp second, the reverse of the
             * pair's order.
             */
            override suspend fun emit(value: Pair<Double, Long>) {
                val xValue = value.second
                val yValue = value.first.toFloat()

                collector.emit(
                    CandleEntry(
                        yValue,
                        xValue
                    )
                )
            }
        }
    }

    /**
     * Same mapping as TimeStampValueFlow; it is chosen for the RSI calculator, while the other one
     * serves CCI.
     */
    private class TimeStampDoubleFlow(private val flow: Flow<Pair<Double, Long>>) : Flow<CandleEntry> {

        override suspend fun collect(collector: FlowCollector<CandleEntry>) {
            flow.collect(TimeStampDoubleCollector(collector))
        }

        class TimeStampDoubleCollector(
            private val collector: FlowCollector<CandleEntry>
        ) : FlowCollector<Pair<Double, Long>> {

            override suspend fun emit(value: Pair<Double, Long>) {
                val xValue = value.second
                val yValue = value.first.toFloat()

                collector.emit(
                    CandleEntry(
                        yValue,
                        xValue
                    )
                )
            }
        }
    }

    /**
     * Carries all three MACD values per item, unlike the history path, which splits them into
     * separate series.
     */
    private class TimeStampBarFlow(private val flow: Flow<Pair<DoubleArray, Long>>) : Flow<MacdEntry> {

        override suspend fun collect(collector: FlowCollector<MacdEntry>) {
            flow.collect(TimeStampBarCollector(collector))
        }

        class TimeStampBarCollector(
            private val collector: FlowCollector<MacdEntry>
        ) : FlowCollector<Pair<DoubleArray, Long>> {

            /**
             * Indices 0 to 2 are read, so an array shorter than three elements makes emit throw
             * and ends the collection with that exception.
             */
            override suspend fun emit(value: Pair<DoubleArray, Long>) {
                val timeMillis = value.second
                val mainValue = value.first[0].toFloat()
                val signalValue = value.first[1].toFloat()
                val histValue = value.first[2].toFloat()

                val value = MacdEntry(
                    timeMillis = timeMillis,
                    mainValue = mainValue,
                    signalValue = signalValue,
                    hist = histValue
                )

                collector.emit(value)
            }
        }
    }

    /**
     * Wraps the stochastic stream, which uses the same pair shape as MACD but keeps only two
     * lines.
     */
    private class TimeStampCandleFlow(private val flow: Flow<Pair<DoubleArray, Long>>) : Flow<SmoothedCandleEntry> {

        override suspend fun collect(collector: FlowCollector<SmoothedCandleEntry>) {
            flow.collect(TimeStampCandleCollector(collector))
        }

        class TimeStampCandleCollector(
            private val collector: FlowCollector<SmoothedCandleEntry>
        ) : FlowCollector<Pair<DoubleArray, Long>> {

            /**
             * Only the first two array values are forwarded; any further values are ignored.
             */
            override suspend fun emit(value: Pair<DoubleArray, Long>) {
                val xValue = value.second
                val L1 = value.first[0].toFloat()
                val L2 = value.first[1].toFloat()

                collector.emit(
                    SmoothedCandleEntry(
                        L1,
                        L2,
                        xValue
                    )
                )
            }
        }
    }

    /**
     * Used for the BBands calculator; each item becomes one range entry holding the middle value
     * and both bands.
     */
    private class TimeStampRangeFlow(private val flow: Flow<Pair<DoubleArray, Long>>) : Flow<RangeEntry> {

        override suspend fun collect(collector: FlowCollector<RangeEntry>) {
            flow.collect(TimeStampRangeCollector(collector))
        }

        class TimeStampRangeCollector(
            private val collector: FlowCollector<RangeEntry>
        ) : FlowCollector<Pair<DoubleArray, Long>> {

            /**
             * Index 0 goes to value, index 1 to high and index 2 to low, matching the band order
             * used in historyEntries.
             */
            override suspend fun emit(value: Pair<DoubleArray, Long>) {
                val xValue = value.second
                val L1 = value.first[0].toFloat()
                val L2 = value.first[1].toFloat()
                val L3 = value.first[2].toFloat()

                collector.emit(
                    RangeEntry(
                        xValue,
                        value = L1,
                        low = L3,
                        high = L2
                    )
                )
            }
        }
    }
}
