package unnamed

import com.github.mikephil.charting.data.Entry

/**
 * Draws the price on a chart: the main line, the current price point and the level lines left and
 * right of it.
 */
interface DrawLinesUseCase {
    fun drawPriceRight(data: ChartData, startX: Float, y: Float, lineLength: Long, activeBet: CurrentBet?, xAxis: AxisState)

    fun drawPricePoint(data: ChartData, x: Float, y: Float)

    fun drawPriceLeft(data: ChartData, set: ChartDataSet<Entry>, y: Float, endX: Float)

    fun calculateRightX(lineData: ChartData, startX: Float, lineLength: Long, activeBet: CurrentBet?): Float

    fun createCommonChartDataSet(data: ChartData, entries: ArrayList<Entry>): ChartDataSet<Entry>
}
