package unnamed

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * The result of a successful image request.
 *
 * @param drawable The loaded [Drawable] result.
 * @param request The request that created this result.
 * @param metadata The metadata for this result.
 */
data class SuccessImageResult(
    override val drawable: Drawable,
    val request: ImageRequest,
    override val metadata: Metadata,
) : ImageResult() {

    fun drawable(): Drawable = drawable
    fun request(): ImageRequest = request

    /**
     * Lists all three fields, including the private drawable and metadata; the label reads
     * SuccessResult.
     */
    override fun toString(): String =
        "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"
}
