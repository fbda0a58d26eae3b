package unnamed

/**
 * Gives the line factory the indicator chart builds the current indicator's lines and bet point
 * with; every indicator's lines take the chart's line styles.
 */
class IndicatorLineFactory(private val lineDataSetsFactory: LineDataSetsFactory) {
    fun create(indicator: IndicatorDescriptor?): LineDataSetsProvider = lineDataSetsFactory
}
