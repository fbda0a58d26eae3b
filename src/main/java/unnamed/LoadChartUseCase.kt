package unnamed

/**
 * Starts loading the chart: the asset's history, then its live points, again whenever the asset,
 * the bet duration or the connection changes.
 */
fun interface LoadChartUseCase {
    fun init()
}
