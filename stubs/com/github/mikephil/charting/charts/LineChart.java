// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart 3.1.0), a line chart
// view, with only the members its app subclasses call; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.LineData;

/** A chart of lines; it keeps its y window on the visible points. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The data, which keeps the y range of the visible x window for the marker. */
    protected LineData getMarkerHelper() {
        return mData;
    }

    /** The y window follows the data's visible y range, with the right axis' headroom on top. */
    protected void recalculateRange() {
        if (mData == null) return;
        mYMin = mData.getVisibleYMin();
        float max = mData.getVisibleYMax();
        mYMax = max + (max - mYMin) * mAxisRight.getSpaceTop() / 100f;
    }

    /** The content rectangle is the whole view. */
    protected void updateOffsets() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
    }
}
