package unnamed

/**
 * The points the chart has drawn since its history loaded, oldest first; the position providers
 * add to it and the history loader clears it.
 */
class CachedCandlesProvider {
    val cache: MutableList<ChartDataPoint> = ArrayList()
}
