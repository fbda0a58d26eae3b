/*
 * Wraps a ChartPosition of CandleEntry and forwards every member to the wrapped instance.
 */
package unnamed

class DelegatingChartPosition(private val currentChartPosition: ChartPosition<CandleEntry>) :
    ChartPosition<CandleEntry> by currentChartPosition
