// Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart 3.1.0),
// a line chart's data set as the renderers see it; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A line's data set: its points, counted and found by index or x. */
public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** The point's index in this set, or -1. */
    int getEntryIndex(Entry e);

    /** The point at x, the one nearest to y among several; null when none is at x. */
    Entry getEntryForXValue(float xValue, float closestToY);
}
