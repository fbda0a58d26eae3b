package unnamed

import com.github.mikephil.charting.data.Entry

/**
 * Draws a bet on a chart (its price line, end line and finish mark) and adds its highlights.
 */
interface AddBetOnChartUseCase {
    fun buildHighlights(
        bet: CurrentBet,
        chart: Chart<*>,
        listHighlights: MutableList<ChartHighlight>,
        fullDataList: ArrayList<Entry>,
        data: ChartData
    ): HighlightIndices
}
