package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The asset the chart shows, as a flow of its ticker code; the chart loads and subscribes by it.
 */
interface ChartAssetProvider {
    fun getAssetNameFlow(): Flow<String>
}
