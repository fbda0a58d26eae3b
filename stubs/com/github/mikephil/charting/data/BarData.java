// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart 3.1.0), a chart's bars;
// MPAndroidChart is served only from JitPack. The app's callers only create one and hand it to a
// CombinedData.
package com.github.mikephil.charting.data;

public class BarData {
}
