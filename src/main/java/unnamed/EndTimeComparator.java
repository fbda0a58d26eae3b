/*
 * Orders IndicatorWithParams elements by indicator.endTime through ComparisonUtils.compare; any
 * other element type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class EndTimeComparator<T> implements Comparator {
    
    @Override
    public final int compare(Object lhs, Object rhs) {
        return ComparisonUtils.compare(
                ((IndicatorWithParams) lhs).indicator.endTime,
                ((IndicatorWithParams) rhs).indicator.endTime
        );
    }
}
