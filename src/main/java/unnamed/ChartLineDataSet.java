package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a chart: its points and how it is drawn (colour, width, fill, circles, dashes).
 * Written in Java because its callers set the drawing settings as Java bean properties.
 */
public class ChartLineDataSet implements ChartDataSet<Entry> {
    private final String label;
    private List<Entry> values;
    private float xMax = -Float.MAX_VALUE;
    private float yMax = -Float.MAX_VALUE;

    private ChartYAxis.AxisDependency axisDependency = ChartYAxis.AxisDependency.LEFT;
    private float lineWidth = 1f;
    private int color = 0xFF8CEAFF;
    private boolean drawFilled;
    private int fillColor = 0xFF8CEAFF;
    private Drawable fillDrawable;
    private int mode;
    private boolean highlightEnabled = true;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean drawCircles = true;
    private int circleColor = 0xFF8CEAFF;
    private float circleRadius = 8f;
    private int circleHoleColor = 0xFFFFFFFF;
    private float circleHoleRadius = 4f;
    private boolean drawVerticalHighlightIndicator = true;
    private boolean drawHorizontalHighlightIndicator = true;
    private DashPathEffect dashPathEffect;
    private boolean visible = true;
    private boolean drawCircleHole = true;
    private float highlightLineWidth = 0.5f;

    public ChartLineDataSet(List<Entry> values, String label) {
        this.label = label;
        this.values = values == null ? new ArrayList<>() : values;
        calcMinMax();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValues(List<? extends Entry> values) {
        this.values = (List<Entry>) values;
        calcMinMax();
    }

    @Override
    public void clear() {
        if (!(values instanceof ArrayList)) values = new ArrayList<>();
        values.clear();
        calcMinMax();
    }

    @Override
    public boolean addEntry(Entry e) {
        if (!(values instanceof ArrayList)) values = new ArrayList<>(values);
        values.add(e);
        xMax = Math.max(xMax, e.getX());
        yMax = Math.max(yMax, e.getY());
        return true;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    public float getYMax() {
        return yMax;
    }

    @Override
    public float xStart() {
        return values.isEmpty() ? 0f : values.get(0).getX();
    }

    @Override
    public void refreshDataSet() {
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        xMax = -Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            xMax = Math.max(xMax, e.getX());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public ChartYAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(ChartYAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setCircleHoleColor(int circleHoleColor) {
        this.circleHoleColor = circleHoleColor;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setCircleHoleRadius(float circleHoleRadius) {
        this.circleHoleRadius = circleHoleRadius;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        this.drawVerticalHighlightIndicator = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlightIndicator = enabled;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public void setDashPathEffect(DashPathEffect dashPathEffect) {
        this.dashPathEffect = dashPathEffect;
    }

    // The indicator charts' data set factories (ChartDataSetFactory) set these as Kotlin properties.

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getDrawValues() {
        return drawValues;
    }

    public boolean getHighlightEnabled() {
        return highlightEnabled;
    }

    public boolean getDrawCircles() {
        return drawCircles;
    }

    public boolean getDrawCircleHole() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public boolean getFillEnabled() {
        return drawFilled;
    }

    public void setFillEnabled(boolean fillEnabled) {
        this.drawFilled = fillEnabled;
    }

    public void setHighlightLineWidth(float width) {
        this.highlightLineWidth = width;
    }

    public boolean getDrawVerticalHighlight() {
        return drawVerticalHighlightIndicator;
    }

    public void setDrawVerticalHighlight(boolean enabled) {
        this.drawVerticalHighlightIndicator = enabled;
    }

    public boolean getDrawHorizontalHighlight() {
        return drawHorizontalHighlightIndicator;
    }

    public void setDrawHorizontalHighlight(boolean enabled) {
        this.drawHorizontalHighlightIndicator = enabled;
    }
}
