// Stand-in for com.github.mikephil.charting.listener.ChartTouchListener (MPAndroidChart 3.1.0), the
// chart's touch listener, with only its gesture kinds, which the app's gesture listener is told;
// MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    /** The gesture a touch was taken as. */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
