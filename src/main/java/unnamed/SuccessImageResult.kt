package unnamed

import android.graphics.drawable.Drawable

/**
 * The result of a successful image request.
 *
 * @param drawable The loaded [Drawable] result.
 * @param request The request that created this result.
 * @param metadata The metadata for this result.
 */
data class SuccessImageResult(
    private val drawable: Drawable,
    val request: ImageRequest,
    private val metadata: Metadata,
) : ImageResult() {

    override fun drawable(): Drawable = drawable
    override fun request(): ImageRequest = request

    /**
     * Lists all three fields, including the private drawable and metadata; the label reads
     * SuccessResult.
     */
    override fun toString(): String =
        "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"
}
