/*
 * Base type for an image load result: an optional drawable plus metadata about the memory cache
 * key, sampling and where the data came from.
 */
package unnamed

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

abstract class ImageResult {
    abstract val drawable: Drawable?

    abstract val metadata: Metadata

    data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    )
}
