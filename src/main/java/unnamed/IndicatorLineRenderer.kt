/*
 * Keeps one chart data set per StochLineType inside a ChartData and creates it on first use
 * through the provider built for the current indicator. addEntryHighlight reduces a set to a
 * single point and records a highlight at it, while applyEntries replaces a set's entries
 * wholesale.
 */
package unnamed

import com.github.mikephil.charting.data.Entry

class IndicatorLineRenderer(
    chartStartTimeProvider: ChartStartTimeProvider,
    private val indicatorLineFactory: IndicatorLineFactory,
    private val currentGraphicIndicatorProvider: CurrentGraphicIndicatorProvider
) : NotificationProvider(indicatorLineFactory.create(currentGraphicIndicatorProvider.getIndicator()), chartStartTimeProvider) {

    /**
     * The provider is rebuilt from the factory on every read, so data sets created afterwards
     * follow whichever indicator is current at that moment.
     */
    override val lineDataSetsProvider: LineDataSetsProvider
        get() = indicatorLineFactory.create(currentGraphicIndicatorProvider.getIndicator())

    fun addEntryHighlight(
        type: StochLineType,
        data: ChartData,
        timeStamp: Float,
        value: Float,
        listHighlights: ArrayList<ChartHighlight>
    ): Int {
        val dataSet = getOrCreateDataSet(type, data)

        // Clearing first leaves exactly one entry, so getXMax below equals timeStamp.
        dataSet.clear()
        dataSet.addEntry(Entry(timeStamp, value))

        val index = data.getIndexOfDataSet(dataSet)
        listHighlights.add(
            ChartHighlight(dataSet.getXMax(), value, index)
        )

        return index
    }

    fun applyEntries(
        type: StochLineType,
        data: ChartData,
        entries: ArrayList<Entry>
    ): ChartDataSet<Entry> {
        val dataSet = getOrCreateDataSet(type, data) as ChartLineDataSet
        // calcMinMax is called after swapping the values so the set's bounds match the new
        // entries.
        dataSet.values = entries
        dataSet.calcMinMax()
        return dataSet
    }

    // Looks up the data set for the line type and adds a new one when it is missing
    private fun getOrCreateDataSet(type: StochLineType, data: ChartData): ChartDataSet<Entry> {
        var dataSet = data.getDataSetByLabel(type.label)
        if (dataSet == null) {
            val created = lineDataSetsProvider.createDataSet(type)
            dataSet = created
            data.addDataSet(created)
        }
        return dataSet
    }
}
