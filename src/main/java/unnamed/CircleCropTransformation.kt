/*
 * Crops a bitmap to a centered circle whose diameter is the shorter side. An opaque circle is
 * drawn first on a square output taken from the pool. Then the source is drawn with SRC_IN, so
 * only its pixels inside the circle remain. Equality, hash and cache key depend only on the class,
 * so all instances are interchangeable.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import kotlin.math.min

class CircleCropTransformation : BitmapTransformation {

    override fun transform(pool: BitmapProvider, bitmap: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // A 200x100 bitmap gives minSize 100 and radius 50.
        val minSize = min(bitmap.width, bitmap.height)

        val radius = minSize / 2f

        val output = pool.obtain(minSize, minSize, bitmap.safeConfig)
        val canvas = Canvas(output)

        canvas.drawCircle(
            radius,
            radius,
            radius,
            paint
        )

        paint.xfermode = srcInXfermode

        // For 200x100 the offsets are -50 and 0, so the middle 100 columns fill the square.
        canvas.drawBitmap(
            bitmap,
            -(bitmap.width / 2f) + radius,
            -(bitmap.height / 2f) + radius,
            paint
        )

        return output
    }

    override fun cacheKey(): String = CircleCropTransformation::class.java.name

    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = this::class.java.hashCode()

    override fun toString(): String {
        return "CircleCropTransformation()"
    }

    companion object {
        /**
         * A single mode object is shared by all instances.
         */
        private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
}
