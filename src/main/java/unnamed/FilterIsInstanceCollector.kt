package unnamed

/**
 * Forwards to [upstream] only the values that are [ChartUpdate] instances.
 */
class FilterIsInstanceCollector<T>(
  @JvmField val upstream: ValueCollector<Any?>
) : ValueCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Other values, including null, are dropped and never reach upstream.
    if (value !is ChartUpdate) return
    upstream.emit(value)
  }
}
