/*
 * Computes target pixel sizes for image decoding. An OriginalSize request keeps the source
 * dimensions. A PixelSize request scales both source sides by one factor that computeScale picks
 * according to Scale.
 */
package unnamed

import androidx.annotation.Px
import coil.size.OriginalSize
import coil.size.PixelSize
import coil.size.Scale
import coil.size.Size
import kotlin.math.roundToInt
import okio.ByteString.Companion.encodeUtf8

object SizeUtils {
    // Header markers of the GIF, WebP and HEIF container formats
    private val GIF_HEADER_87A = "GIF87a".encodeUtf8()
    private val GIF_HEADER_89A = "GIF89a".encodeUtf8()
    private val WEBP_HEADER_RIFF = "RIFF".encodeUtf8()
    private val WEBP_HEADER_WEBP = "WEBP".encodeUtf8()
    private val WEBP_HEADER_VPX8 = "VP8X".encodeUtf8()
    private val HEIF_HEADER_FTYP = "ftyp".encodeUtf8()
    private val HEIF_HEADER_MSF1 = "msf1".encodeUtf8()
    private val HEIF_HEADER_HEVC = "hevc".encodeUtf8()
    private val HEIF_HEADER_HEVX = "hevx".encodeUtf8()

    fun computeSize(
        @Px srcWidth: Int,
        @Px srcHeight: Int,
        dstSize: Size,
        scale: Scale
    ) = when (dstSize) {
        is OriginalSize -> {
            PixelSize(srcWidth, srcHeight)
        }
        is PixelSize -> {
            val multiplier = computeScale(
                srcWidth = srcWidth,
                srcHeight = srcHeight,
                dstWidth = dstSize.width,
                dstHeight = dstSize.height,
                scale = scale
            )
            // Using one multiplier for both sides keeps the aspect ratio, and each side is rounded
            // to the nearest pixel.
            PixelSize(
                width = (srcWidth * multiplier).roundToInt(),
                height = (srcHeight * multiplier).roundToInt()
            )
        }
    }

    fun computeScale(
        @Px srcWidth: Int,
        @Px srcHeight: Int,
        @Px dstWidth: Int,
        @Px dstHeight: Int,
        scale: Scale
    ): Double {
        // These are the destination-to-source ratios for each side; a zero source side gives
        // Infinity, or NaN when the destination side is also zero.
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        // FILL takes the larger ratio so the result covers the destination, and FIT takes the
        // smaller so it fits inside. For example, a 200x100 source and a 100x100 destination give
        // ratios 0.5 and 1.0, so FILL yields 200x100 and FIT yields 100x50.
        return when (scale) {
            Scale.FILL -> maxOf(widthPercent, heightPercent)
            Scale.FIT -> minOf(widthPercent, heightPercent)
        }
    }

}
