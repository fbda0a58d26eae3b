// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart 3.1.0), the data sets of a
// line chart; MPAndroidChart is served only from JitPack.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

/** A line chart's data sets, found by index; a highlight's point is looked up in its set. */
public class LineData extends ChartData {
    protected final List<ILineDataSet> mDataSets = new ArrayList<>();

    private float mVisibleYMin;
    private float mVisibleYMax;

    /** Finds the y range of the points whose x lies between fromX and toX. */
    public void setVisibleRange(float fromX, float toX) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < fromX || e.getX() > toX) continue;
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        mVisibleYMin = min > max ? 0f : min;
        mVisibleYMax = min > max ? 0f : max;
    }

    public float getVisibleYMin() {
        return mVisibleYMin;
    }

    public float getVisibleYMax() {
        return mVisibleYMax;
    }

    public void addDataSet(ILineDataSet set) {
        mDataSets.add(set);
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        ILineDataSet set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }
}
