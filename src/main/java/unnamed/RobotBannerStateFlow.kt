/*
 * Maps each emitted Int to the BannerType entry at that index, falling back to SHOW for null or
 * out-of-range values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RobotBannerStateFlow(private val f: Flow<Int?>) : Flow<BannerType> {
    override suspend fun collect(collector: FlowCollector<BannerType>) {
        f.collect { value ->
            val bannerType = BannerType.entries.getOrNull(value ?: -1) ?: BannerType.SHOW
            collector.emit(bannerType)
        }
    }
}
