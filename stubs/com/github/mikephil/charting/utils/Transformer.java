// Stand-in for com.github.mikephil.charting.utils.Transformer (MPAndroidChart 3.1.0), which maps
// chart values to pixels; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.utils;

/** Maps values (x, y pairs) into the view port: x from its range to left..right, y to bottom..top. */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin = 0f;
    private float xRange = 1f;
    private float yMin = 0f;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The value ranges the view port shows. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Turns the x, y pairs of pts into pixel positions, in place. */
    public void pointValuesToPixel(float[] pts) {
        float left = mViewPortHandler.contentLeft();
        float width = mViewPortHandler.contentRight() - left;
        float bottom = mViewPortHandler.contentBottom();
        float height = bottom - mViewPortHandler.contentTop();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = left + (pts[i] - xMin) / xRange * width;
            pts[i + 1] = bottom - (pts[i + 1] - yMin) / yRange * height;
        }
    }
}
