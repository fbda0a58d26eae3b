// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart 3.1.0), the time axis;
// MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

/** The x axis and where it stands. */
public class XAxis extends AxisBase {
    /** Where the x axis stands; the callers name only this place. */
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition mPosition;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
