/*
 * A bound property reference to bottomLimitIndex on one IndicatorChartView; get reads it through
 * getBottomLimitIndex on the stored receiver.
 */
package unnamed;

public final class BottomLimitIndexProperty extends BoundPropertyReference {
    public BottomLimitIndexProperty(Object obj) {
        super(obj, IndicatorChartView.class, "bottomLimitIndex", "getBottomLimitIndex()Ljava/lang/Integer;");
    }

    @Override
    public final Object get() {
        return ((IndicatorChartView) this.receiver).getBottomLimitIndex();
    }
}
