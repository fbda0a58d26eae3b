/*
 * Converts a drawable to a bitmap of its intrinsic size. A BitmapDrawable's own bitmap is reused
 * when the sizes match and scaled when they differ. Any other drawable is drawn onto a new
 * ARGB_8888 bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

public fun Drawable.toBitmap(): Bitmap {
    val bitmapWidth = intrinsicWidth
    val bitmapHeight = intrinsicHeight

    val bitmap = if (this is BitmapDrawable) {
        // Throws IllegalArgumentException when the BitmapDrawable holds no bitmap.
        require(bitmap != null) {
            "bitmap is null"
        }

        if (bitmapWidth == bitmap.width && bitmapHeight == bitmap.height) {
            bitmap
        } else Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true)
    } else {
        val bounds = bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom

        Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888).also {
            // Bounds are widened to the whole bitmap for drawing and then restored, so the
            // drawable's placement elsewhere stays as it was.
            setBounds(0, 0, bitmapWidth, bitmapHeight)
            draw(Canvas(it))
            setBounds(left, top, right, bottom)
        }
    }

    return bitmap
}
