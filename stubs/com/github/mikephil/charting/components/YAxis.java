// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart 3.1.0), a value axis;
// MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

/** A value axis, on the left or the right of the chart. */
public class YAxis extends AxisBase {
    /** The side an axis stands on, and that a data set's values are read against. */
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private float mSpaceTop = 10f;
    private boolean mDrawZeroLine = false;
    private YAxisLabelPosition mLabelPosition;
    private final java.util.List<LimitLine> mLimitLines = new java.util.ArrayList<>();

    /** The headroom above the top value, in percent of the axis range. */
    public float getSpaceTop() {
        return mSpaceTop;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    /** Where the labels stand against the axis; the callers name only this place. */
    public enum YAxisLabelPosition { INSIDE_CHART }

    public YAxisLabelPosition getLabelPosition() {
        return mLabelPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mLabelPosition = position;
    }

    public java.util.List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
