package unnamed

import com.github.mikephil.charting.data.Entry

class IndicatorLineRenderer(
    chartStartTimeProvider: ChartStartTimeProvider,
    private val indicatorLineFactory: IndicatorLineFactory,
    private val currentGraphicIndicatorProvider: CurrentIndicatorProvider
) : NotificationProvider(indicatorLineFactory.create(currentGraphicIndicatorProvider.get()), chartStartTimeProvider) {

    /**
     * Builds a new provider on every call, so a change in the current indicator after construction
     * is picked up.
     */
    override fun getLineDataSetProvider(): LineDataSetProvider =
        indicatorLineFactory.create(currentGraphicIndicatorProvider.get())

    fun addEntryHighlight(
        type: StochLineType,
        data: CombinedData,
        timeStamp: Float,
        value: Float,
        listHighlights: ArrayList<Highlight>
    ): Int {
        val dataSet = getOrCreateDataSet(type, data)

        // Cleared first, so the set always holds only the latest highlighted point.
        dataSet.clear()
        dataSet.addEntry(Entry(timeStamp, value))

        // Looked up after getOrCreateDataSet, so a newly added set already has an index.
        val index = data.getIndexOfDataSet(dataSet)
        listHighlights.add(
            Highlight(dataSet.xValue, value, index)
        )

        return index
    }

    fun applyEntries(
        type: StochLineType,
        data: CombinedData,
        entries: ArrayList<Entry>
    ): ILineDataSet {
        // Throws ClassCastException if the set found by label is not a LineDataSet.
        val dataSet = getOrCreateDataSet(type, data) as LineDataSet
        dataSet.values = entries
        // Recomputes bounds from the replaced entries.
        dataSet.calcMinMax()
        return dataSet
    }

    // Looks up the data set for the line type and adds a new one when it is missing
    private fun getOrCreateDataSet(type: StochLineType, data: CombinedData): ILineDataSet {
        // Sets are matched by label, so each line type label maps to one set.
        var dataSet = data.getDataSetByLabel(type.label) as ILineDataSet?
        if (dataSet == null) {
            val created = getLineDataSetProvider().create(type)
            dataSet = created
            data.addDataSet(created)
        }
        return dataSet
    }
}
