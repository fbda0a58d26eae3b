/*
 * A closed range over comparable bounds that can also report isSorted.
 */
package unnamed;

public interface ComparableRange<T extends Comparable<? super T>> extends kotlin.ranges.ClosedRange<T> {
   public abstract boolean isSorted();
}
