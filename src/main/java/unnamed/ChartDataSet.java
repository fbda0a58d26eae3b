/*
 * Adds min-max calculation plus visibility, value-drawing and line-width queries to an entry data
 * set.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface ChartDataSet<T extends Entry> extends EntryDataSet<T> {

    void calcMinMax();

    boolean isVisible();

    boolean isDrawValues();

    float getLineWidth();
}
