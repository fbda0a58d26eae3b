package unnamed

class ZeroOffsetFormatter(private val dataSet: ChartDataSet? = null) : FillFormatter {

    /**
     * The fill always reaches down to y = 0, whatever set or provider is passed.
     */
    override fun getFillLinePosition(dataSet: ChartDataSet, dataProvider: LineDataProvider): Float = 0f
}
