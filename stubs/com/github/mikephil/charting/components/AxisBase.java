// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.1.0), an axis with
// its grid lines; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: the values its grid lines stand at (mEntries), their colour and width. */
public abstract class AxisBase extends ComponentBase {
    private int mGridColor = 0xFF808080;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = 0xFF808080;
    private int mLabelCount = 6;
    private boolean mDrawGridLines = true;
    private ValueFormatter mValueFormatter;
    public float[] mEntries = new float[] {};

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** How many labels (and grid lines) the axis aims for. */
    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** The formatter of the axis labels. */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }
    public int mEntryCount;

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    /** The grid lines' values. */
    public void setEntries(float[] entries) {
        mEntries = entries;
        mEntryCount = entries.length;
    }
}
