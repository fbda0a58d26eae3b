/*
 * A chart data set of Entry values that also reports start and end indexes.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface IndexedSource extends ChartDataSet<Entry> {

    int getStartIndex();

    int getEndIndex();
}
