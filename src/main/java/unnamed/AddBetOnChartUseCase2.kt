/*
 * Records an active bet on a chart as a point in a dedicated indicator data set and highlights it,
 * in a subclass of DeepLinkProvider. The bet's start x comes from the start time provider. The
 * bet's start value is placed both on the new point and on the existing data point closest in
 * time. The caller gets the indicator data set's index back, so it can match the highlight it
 * receives in its list.
 */
package unnamed

import com.github.mikephil.charting.data.Entry
import kotlin.math.abs

class AddBetOnChartUseCase2 (
    val indicatorLineFactory: IndicatorLineFactory,
    lineDataSetsFactory: LineDataSetsFactory,
    val startTimeProvider: StartTimeProvider,
    val currentGraphicIndicatorProvider: CurrentGraphicIndicatorProvider
    ) : DeepLinkProvider(
    lineDataSetsFactory,
    startTimeProvider
) {

    /**
     * Creates the "INDICATOR_BET" data set on first use, so later bets reuse it. The returned pair
     * always carries Integer.MIN_VALUE as its second index, whether or not a point was added.
     */
    override fun buildHighlights(
        bet: ActiveBet,
        chart: Chart<*>,
        listHighlights: MutableList<ChartHighlight>,
        fullDataList: ArrayList<Entry>,
        data: ChartData
    ): HighlightIndices {

        val indicator = currentGraphicIndicatorProvider.getIndicator()
        val indicatorLineDataSetFactory = indicatorLineFactory.create(indicator)

        var dataSet: ChartDataSet<Entry>? = data.getDataSetByLabel("INDICATOR_BET")
        if (dataSet == null) {
            val newDataSet = indicatorLineDataSetFactory.createDataSet(StochLineType.IndicatorBet)
            dataSet = newDataSet
            data.addDataSet(newDataSet)

        }
        val index = data.getIndexOfDataSet(dataSet)

        val origin = startTimeProvider.startX(bet)
        // A NaN or infinite start value is treated as absent, so no point, highlight or data
        // change happens for that bet.
        var betValue: Float? = bet.betValueStart.toFloat()
        if (betValue!!.isInfinite() || betValue.isNaN()) {
            betValue = null
        }
        if (betValue != null) {
            val value = betValue
            // the data point closest in time to the bet start takes the bet value
            val closest = fullDataList
                .minByOrNull { abs(it.x - origin) }
            // Changes the matching entry in fullDataList in place. For entries at x 10, 20 and 30
            // and an origin of 22, the entry at 20 gets the bet value. If the list is empty,
            // nothing changes here.
            closest?.y = value
            dataSet.addEntry(Entry(origin, value))
            listHighlights.add(ChartHighlight(origin, value, data.getIndexOfDataSet(dataSet)))

            return HighlightIndices(index, Integer.MIN_VALUE)
        }
        return HighlightIndices(index, Integer.MIN_VALUE)
    }
}
