/*
 * Replaces MPAndroidChart's Y-axis grid lines with rows of filled rounded rectangles. For each
 * grid line position, it draws dashes barWidth wide separated by barSpace from x=0 to the
 * content's right edge, each as tall as the axis grid line width. Drawing is clipped to the grid
 * area, and the canvas is restored afterwards.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class RoundedBarRenderer(viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer) : YAxisRenderer(viewPortHandler, yAxis, trans) {
    var barWidth = 50f
    var barSpace = 25f
    /**
     * Always true, so the rounded drawing always runs; if it were false this override would draw
     * no grid lines at all.
     */
    val roundedCorners: Boolean = true


    override fun renderGridLines(c: Canvas?) {
        val axis: YAxis = this.mYAxis
        if (!axis.isEnabled) return
        if (this.roundedCorners) {
            val back: Int = c!!.save()
            c.clipRect(getGridClippingRect())
            // Positions come as x,y pairs, so the y of each line sits at i+1 and the loop steps by
            // 2.
            val pos: FloatArray = this.getTransformedPositions()
            val renderPaint: Paint = this.mGridPaint
            renderPaint.setColor(axis.gridColor)
            renderPaint.setStrokeWidth(axis.gridLineWidth)
            // FILL makes each rectangle solid; a stroke would outline it instead.
            renderPaint.setStyle(Paint.Style.FILL)
            var i: Int = 0
            while (i < pos.size) {
                // Starts at x=0 rather than the content's left edge; the clip hides dashes outside
                // the grid area. With contentRight 300, width 50 and space 25, dashes start at 0,
                // 75, 150 and 225.
                var barX: Float = 0.0f
                while (barX < this.mViewPortHandler.contentRight()) {
                    val corners: FloatArray =
                        floatArrayOf(80.0f, 80.0f, 80.0f, 80.0f, 80.0f, 80.0f, 80.0f, 80.0f)
                    val roundedRectangle: Path = Path()
                    val centerY: Float = pos[i + 1]
                    roundedRectangle.addRoundRect(
                        RectF(
                            barX,
                            centerY,
                            barX + this.barWidth,
                            centerY + axis.gridLineWidth
                        ), corners, Path.Direction.CW
                    )
                    c.drawPath(roundedRectangle, renderPaint)
                    barX += this.barWidth + this.barSpace
                }
                i += 2
            }
            // Undoes the clip so later chart drawing is not restricted to the grid area.
            c.restoreToCount(back)
        }
    }
}
