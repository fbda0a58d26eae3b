/*
 * Draws one bet onto a line chart. It finds or adds the data sets labelled UP, DOWN and END, draws
 * a horizontal line at the bet's start value from start to end time, and marks the end with a
 * bottom point and a finish icon. It then adds two highlights for the chart to show. Data sets are
 * looked up by label, so a later call reuses the sets an earlier call created. The returned
 * indices are read after any creation, so the set added in this call has its real index.
 */
package unnamed

import com.github.mikephil.charting.data.Entry
import androidx.core.content.ContextCompat
import kotlin.math.abs

open class BetChartHighlighter(
    private val lineDataSetsProvider: LineDataSetsProvider,
    private val startTimeProvider: ChartStartTimeProviderContract
) : AddBetOnChartUseCase {


    override fun buildHighlights(
        bet: CurrentBet,
        chart: Chart<*>,
        listHighlights: MutableList<ChartHighlight>,
        fullDataList: ArrayList<Entry>,
        data: ChartData
    ): HighlightIndices {
        var upSet = data.getDataSetByLabel("UP", false)
        var downSet = data.getDataSetByLabel("DOWN", false)
        var endSet = data.getDataSetByLabel("END", false)
        val chartDataSetsProvider = lineDataSetsProvider

        if (endSet == null) {
            endSet = chartDataSetsProvider.createDataSet(StochLineType.BetEnd)
            data.addDataSet(endSet)
        }
        // Both directions are covered, so selectedSet is never null, and only the set for this
        // bet's direction is created when it is missing.
        val selectedSet = when (bet.direction) {
            BetParams.Direction.CALL_UP -> {
                if (upSet == null) {
                    upSet = chartDataSetsProvider.createDataSet(StochLineType.BetUp)
                    data.addDataSet(upSet)
                }
                upSet
            }
            BetParams.Direction.PUT_DOWN -> {
                if (downSet == null) {
                    downSet = chartDataSetsProvider.createDataSet(StochLineType.BetDown)
                    data.addDataSet(downSet)
                }
                downSet
            }
        }

        val upIndex = data.getIndexOfDataSet(upSet)
        val downIndex = data.getIndexOfDataSet(downSet)
        val xStart = startTimeProvider.startX(bet)
        val xEnd = startTimeProvider.endX(bet)
        // A NaN or infinite start value makes y null. Then nothing is drawn or highlighted, and
        // only the indices are returned.
        val y = bet.betValueStart.toFloat().takeIf { it.isFinite() }

        if (y != null) {
            var closestEntry: Entry? = null

            // Linear scan for the entry whose x is nearest xStart, leaving closestEntry null for
            // an empty list. Only a strictly smaller distance replaces the current pick, so ties
            // keep the earlier entry. For example, xs 1, 4, 6 with xStart 5 give distances 4, 1,
            // 1, which picks x = 4.
            fullDataList.iterator().run {
                if (hasNext()) {
                    closestEntry = next()
                    if (hasNext()) {
                        var minDistance = abs(closestEntry.x - xStart)
                        do {
                            val next = next()
                            val entryDistance = abs(next.x - xStart)
                            if (minDistance.compareTo(entryDistance) > 0) {
                                minDistance = entryDistance
                                closestEntry = next
                            }
                        } while (hasNext())
                    }
                }
            }

            // Moves the nearest data point onto the bet value so the line passes through it. This
            // changes the caller's entry in place.
            closestEntry?.y = y

            val realYEnd = chart.axisLeft.maximum
            val bottomY = chart.axisLeft.minimum

            endSet.addEntry(Entry(xEnd, bottomY))

            // Puts the icon 2.5% of the axis span below the top. With min 0 and max 100, (0 - 100)
            // * 0.025 + 100 = 97.5.
            val finishIconY = (bottomY - realYEnd) * 0.025f + realYEnd

            val icon = ContextCompat.getDrawable(
                chart.context,
                R.drawable.ic_finish_bet_chart
            )

            endSet.addEntry(
                Entry(xEnd, finishIconY, icon)
            )

            selectedSet.addEntry(Entry(xStart, y))
            selectedSet.addEntry(Entry(xEnd, y))

            // The start highlight uses the direction set. The end highlight sits at the end time
            // on the axis maximum, on the END set.
            listHighlights += ChartHighlight(
                xStart,
                y,
                data.getIndexOfDataSet(selectedSet)
            )

            listHighlights += ChartHighlight(
                xEnd,
                realYEnd,
                data.getIndexOfDataSet(endSet)
            )
        }
        return HighlightIndices(upIndex, downIndex)
    }
}
