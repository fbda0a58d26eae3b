// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart 3.1.0), the time axis;
// MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

/** The x axis; its position (top, bottom, ...) as the callers number it. */
public class XAxis extends AxisBase {
    private int mPosition = 0;

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
