// Stand-in for com.github.mikephil.charting.components.IMarker (MPAndroidChart 3.1.0), what a chart
// draws at a highlighted point; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {
    /** Shows the point's values; called before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker at the point's place in pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
