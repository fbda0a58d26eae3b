// Stand-in for com.github.mikephil.charting.charts.CombinedChart (MPAndroidChart 3.1.0), a chart of
// lines and bars; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.CombinedData;

/** A chart over CombinedData (lines and bars). */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
