// Stand-in for com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider (MPAndroidChart
// 3.1.0), the line chart as its renderers see it; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.interfaces.dataprovider;

/** The chart a line belongs to; the app's callers read none of its members through this type. */
public interface LineDataProvider {
}
