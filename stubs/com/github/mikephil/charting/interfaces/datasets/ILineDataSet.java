// Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart 3.1.0),
// a line chart's data set as the renderers see it; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.interfaces.datasets;

/** A line's data set; the app's callers read none of its members through this type. */
public interface ILineDataSet {
}
