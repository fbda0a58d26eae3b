/*
 * Draws the chart's price guide lines by keeping one labelled data set per line inside ChartData.
 * Each draw method looks up its set by label. On the first call it creates the set through
 * lineDataSetsProvider and adds it, then it clears and refills the set, so repeated calls move the
 * line instead of adding points. drawPriceRight also stretches the x axis to the right end that
 * calculateRightX returns.
 */
package unnamed

import com.github.mikephil.charting.data.Entry

import java.util.ArrayList

import kotlin.math.abs
import kotlin.math.max

open class PriceLabelRenderer(
    open val lineDataSetsProvider: LineDataSetsProvider,
    private val chartStartTimeProvider: ChartStartTimeProviderContract
) : DrawLinesUseCase {

    final override fun drawPriceRight(
        data: ChartData,
        startX: Float,
        y: Float,
        lineLength: Long,
        activeBet: CurrentBet?,
        xAxis: AxisState
    ) {
        // A later call reuses this set only if getDataSetByLabel finds it under this label;
        // otherwise each call adds another set.
        val dataSet = data.getDataSetByLabel("LABEL_PRICE_RIGHT") ?: lineDataSetsProvider.createDataSet(
            StochLineType.PriceRight
        ).apply {
            data.addDataSet(this)
        }
        // Cleared first so the line holds only the two points added below.
        dataSet.clear()
        dataSet.addEntry(Entry(startX, y))
        val xValue = calculateRightX(data, startX, lineLength, activeBet)
        dataSet.addEntry(Entry(xValue, y))
        xAxis.hasCustomMaximum = true
        xAxis.maximum = xValue
        // The range follows the new maximum: a minimum of 10 and an xValue of 130 give 120.
        xAxis.range = abs(xAxis.maximum - xAxis.minimum)
    }

    final override fun drawPricePoint(data: ChartData, x: Float, y: Float) {
        val dataSet = data.getDataSetByLabel("LABEL_PRICE_POINT") ?: lineDataSetsProvider.createDataSet(
            StochLineType.PricePoint
        ).apply {
            data.addDataSet(this)
        }
        dataSet.clear()
        dataSet.addEntry(Entry(x, y))
    }

    final override fun drawPriceLeft(data: ChartData, set: ChartDataSet<Entry>, y: Float, endX: Float) {
        val dataSetLeft = data.getDataSetByLabel("LABEL_PRICE_LEFT") ?: lineDataSetsProvider.createDataSet(
            StochLineType.PriceLeft
        ).apply {
            data.addDataSet(this)
        }
        dataSetLeft.clear()
        dataSetLeft.addEntry(Entry(set.xStart(), y))
        dataSetLeft.addEntry(Entry(endX, y))
    }

    /**
     * Returns the largest of startX + lineLength, the bet's x (0 without a bet) and maxX. For
     * example, startX 100, length 20, bet x 130 and maxX 90 give 130.
     */
    final override fun calculateRightX(lineData: ChartData, startX: Float, lineLength: Long, activeBet: CurrentBet?): Float {
        val maxX = lineData.maxX

        return max(startX + lineLength, max(activeBet?.toX() ?: 0f, maxX))
    }

    final override fun createCommonChartDataSet(data: ChartData, entries: ArrayList<Entry>): ChartDataSet<Entry> {
        // The cast throws ClassCastException if the set found or created is not a
        // PriceLineDataSet.
        val dataSet =
            (data.getDataSetByLabel("LABEL_COMMON_CHART") ?: lineDataSetsProvider.createDataSet(
                StochLineType.Main
            ).apply {
                data.addDataSet(this)
            }) as PriceLineDataSet
        // The entries are replaced as a whole, then refreshDataSet runs on the new list.
        dataSet.values = entries
        dataSet.refreshDataSet()
        return dataSet
    }

    private fun CurrentBet.toX(): Float {
        return chartStartTimeProvider.endX(this)
    }
}
