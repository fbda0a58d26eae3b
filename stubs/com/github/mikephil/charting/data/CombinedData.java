// Stand-in for com.github.mikephil.charting.data.CombinedData (MPAndroidChart 3.1.0), the lines and
// bars of a combined chart; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

/** A combined chart's line data and bar data; highlights are looked up in the lines. */
public class CombinedData extends ChartData {
    private LineData mLineData;
    private BarData mBarData;

    public void setData(LineData data) {
        mLineData = data;
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        return mLineData == null ? null : mLineData.getEntryForHighlight(highlight);
    }
}
