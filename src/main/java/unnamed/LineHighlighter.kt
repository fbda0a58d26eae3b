/*
 * Keeps one highlighted point per line type on a chart. The data set is found by the type's label
 * or created through the line data set provider. It is then emptied and given the single point,
 * and a matching highlight is appended to the caller's list.
 */
package unnamed

import com.github.mikephil.charting.data.Entry

class LineHighlighter(val lineDataSetsProvider2: ActiveRobotLineState, chartStartTimeProvider: ChartStartTimeProviderContract) : PriceLabelRenderer(lineDataSetsProvider2, chartStartTimeProvider) {

    // Replaces the content of the type's data set with a single entry and highlights it
    fun addEntryHighlight(type: StochLineType, data: ChartData, x: Float, y: Float, listHighlights: ArrayList<ChartHighlight>): Int {
        var dataSet: ChartDataSet<Entry>? = data.getDataSetByLabel(type.label)
        if (dataSet == null) {
            var newDataSet = lineDataSetsProvider2.createDataSet(type)
            dataSet = newDataSet
            data.addDataSet(newDataSet)

        }
        // Clearing first means getXMax below equals x, since the set then holds only this entry.
        dataSet.clear()
        dataSet.addEntry(Entry(x, y))
        val index = data.getIndexOfDataSet(dataSet)
        listHighlights.add(ChartHighlight(dataSet.getXMax(), y, index))
        return index

    }

}
