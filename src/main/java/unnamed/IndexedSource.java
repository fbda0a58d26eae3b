package unnamed;

/**
 * A chart data set that also reports a start index and an end index.
 */
public interface IndexedSource extends ChartDataSet<Object> {

    int getStartIndex();

    int getEndIndex();
}
