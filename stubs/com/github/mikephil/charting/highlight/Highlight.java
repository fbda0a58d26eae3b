// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart 3.1.0), a highlighted
// point of a chart; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.highlight;

/** A highlighted point: its x and y and the index of its data set in the chart data. */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
