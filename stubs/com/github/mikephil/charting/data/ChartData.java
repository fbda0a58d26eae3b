// Stand-in for com.github.mikephil.charting.data.ChartData (MPAndroidChart 3.1.0), the data a chart
// view draws; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

/** A chart's data; a highlight's point is looked up in it. */
public abstract class ChartData {
    public abstract Entry getEntryForHighlight(Highlight highlight);
}
