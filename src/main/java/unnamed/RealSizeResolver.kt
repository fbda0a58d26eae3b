package unnamed

import coil.size.Size
import coil.size.SizeResolver

/** A size resolver that always returns a fixed [Size]. */
internal data class RealSizeResolver(

    /** The size returned by [size]. */
    private val size: Size
) : SizeResolver {

    /**
     * Never suspends; returns the same size on every call.
     */
    override suspend fun size() = size
}
