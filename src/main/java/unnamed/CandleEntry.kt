package unnamed

/**
 * ChartDataPoint under the name the candle caches, chart positions and histories take it by:
 * CandleEntryCache is a ChartPositionProvider<CandleEntry>, DelegatingChartPosition wraps a
 * ChartPosition<CandleEntry>, and CandleHistory's not-shown candles are the cached points.
 */
typealias CandleEntry = ChartDataPoint
