// Stand-in for com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart 3.1.0), the
// chart's drawing area; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** The rectangle of the chart view that its data is drawn in. */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    // The chart's zoom and scroll, as the touch gestures left them.
    protected final Matrix mMatrixTouch = new Matrix();

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Takes newMatrix as the chart's zoom and scroll, and redraws the chart when invalidate is set. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) chart.invalidate();
        return mMatrixTouch;
    }

    /** The chart's size: the content takes the whole of it (no offsets). */
    public void setChartDimens(float width, float height) {
        mContentRect.set(0f, 0f, width, height);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    /** Whether the point lies inside the content rectangle. */
    public boolean isInBounds(float x, float y) {
        return mContentRect.contains(x, y) || (x == mContentRect.right && y >= mContentRect.top && y <= mContentRect.bottom);
    }
}
