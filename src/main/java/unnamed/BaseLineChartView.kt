package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.data.Entry

/**
 * A line chart of price points: [setEntries] gives its history, [addValue] adds the next price one
 * second after the last point. The line spans the view; its y range is the points' range.
 */
open class BaseLineChartView(context: Context, attrs: AttributeSet?, defStyle: Int) : View(context, attrs, defStyle) {

    private val points = mutableListOf<Entry>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = 0xFF2F80ED.toInt()
    }

    /** The chart's points, oldest first. */
    val entries: List<Entry>
        get() = points

    fun setEntries(entries: List<Entry>) {
        points.clear()
        points.addAll(entries)
        invalidate()
    }

    fun addValue(value: Float) {
        points.add(Entry((points.lastOrNull()?.x ?: 0f) + 1000f, value))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.size < 2) return
        val minX = points.first().x
        val xRange = (points.last().x - minX).takeIf { it > 0f } ?: 1f
        val minY = points.minOf { it.y }
        val yRange = (points.maxOf { it.y } - minY).takeIf { it > 0f } ?: 1f
        val path = Path()
        points.forEachIndexed { i, point ->
            val x = (point.x - minX) / xRange * width
            val y = height - (point.y - minY) / yRange * height
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, linePaint)
    }
}
