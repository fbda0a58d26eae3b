// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.1.0), an axis with
// its grid lines; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

/** An axis: the values its grid lines stand at (mEntries), their colour and width. */
public abstract class AxisBase extends ComponentBase {
    private int mGridColor = 0xFF808080;
    private float mGridLineWidth = 1f;
    public float[] mEntries = new float[] {};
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
