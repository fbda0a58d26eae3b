// Stand-in for com.github.mikephil.charting.formatter.IFillFormatter (MPAndroidChart 3.1.0), which
// says where a filled line's fill ends; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** The y value down (or up) to which the area under a line is filled. */
public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
