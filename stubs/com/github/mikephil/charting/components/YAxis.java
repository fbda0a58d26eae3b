// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart 3.1.0), a value axis;
// MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

/** A value axis, on the left or the right of the chart. */
public class YAxis extends AxisBase {
    /** The side an axis stands on, and that a data set's values are read against. */
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
