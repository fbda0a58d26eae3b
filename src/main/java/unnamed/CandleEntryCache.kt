/*
 * Candle-entry chart position provider whose cacheEntry override does nothing with the entry.
 */
package unnamed

internal class CandleEntryCache(cachedCandlesProviderBase: CachedCandlesProvider) : ChartPositionProvider<CandleEntry>(cachedCandlesProviderBase) {
    override fun cacheEntry(entry: CandleEntry) {}
}
