// Stand-in for com.github.mikephil.charting.animation.ChartAnimator (MPAndroidChart 3.1.0), the
// progress of a chart's appearing animation; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.animation;

/** The animation's progress along x, 0 to 1; 1 when no animation runs. */
public class ChartAnimator {
    protected float mPhaseX = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }
}
