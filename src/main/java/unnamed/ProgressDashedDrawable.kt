package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * The dashed track behind the AI progress indicator: a horizontal dashed line through the middle
 * of its bounds, [strokeWidth] thick, with dashes of [dashLength] (the stroke width when unset)
 * and gaps of [gapWidth], coloured by a left-to-right gradient.
 */
class ProgressDashedDrawable : Drawable() {
    var strokeWidth = 0f
    var dashLength = 0f
    var gapWidth = 0f
    private var colors = intArrayOf(0, 0)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** A single colour is drawn as a flat line; two or more blend evenly across the width. */
    fun setGradientColors(colors: IntArray) {
        this.colors = if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty || colors.isEmpty()) return
        val dash = if (dashLength > 0f) dashLength else strokeWidth
        paint.strokeWidth = strokeWidth
        paint.pathEffect = if (dash > 0f) DashPathEffect(floatArrayOf(dash, if (gapWidth > 0f) gapWidth else dash), 0f) else null
        paint.shader = LinearGradient(b.left.toFloat(), 0f, b.right.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        val y = b.exactCenterY()
        canvas.drawLine(b.left.toFloat(), y, b.right.toFloat(), y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
