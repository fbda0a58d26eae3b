// Stand-in for com.github.mikephil.charting.components.LimitLine (MPAndroidChart 3.1.0), a line an
// axis draws at a fixed value; MPAndroidChart is served only from JitPack. The app's callers only
// add one to an axis; it keeps its colour.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
    private int mLineColor = 0xFFED5B5B;

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }
}
