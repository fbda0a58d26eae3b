/*
 * A fill formatter that always puts the fill line at y 0.
 */
package unnamed

import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class ZeroOffsetFormatter(private val dataSet: ILineDataSet? = null) : IFillFormatter {

    /**
     * Ignores both arguments as well as the constructor's dataSet.
     */
    override fun getFillLinePosition(dataSet: ILineDataSet, dataProvider: LineDataProvider): Float = 0f
}
