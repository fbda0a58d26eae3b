/*
 * Shows the highlighted value of an indicator chart in a chart marker pinned near the parent
 * view's right edge. The look depends on which data set the highlight belongs to. All data set
 * indices come from lambdas that are read on every call, so they follow the chart's current data.
 * refreshContent stores the highlight that draw and the style helpers read. draw records the y
 * positions of the top and bottom limit lines, which refreshContent later uses to size the
 * center-limit marker.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getDrawable
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.text.DecimalFormat
import kotlin.math.abs

open class IndicatorChartMarkerView(
    context: Context,
    val backgroundDefault: () -> Drawable,
    val textColorDefault: () -> Int,
    private val indexIndicatorBetDataSet: () -> Int,
    private val topLimitIndex: () -> Int?,
    private val centerLimitIndex: () -> Int?,
    private val bottomLimitIndex: () -> Int?,
    private val limitsIndices: () -> Set<Int>,
    private val indicesStochDataSet: () -> Pair2<Int, Int>?,
    private val indicesMACDDataSet: () -> Pair2<Int, Int>?,
    private val parentView: () -> View
) : MarkerView(context, R.layout.marker) {

    /**
     * Formats values with exactly two decimals, for example 3.14159 as 3.14; subclasses may
     * override it.
     */
    open val formatter = DecimalFormat("0.00")
    /**
     * A dimension resource id, resolved to pixels only in refreshContent.
     */
    open val indicatorWidth = R.dimen.indicator_chart_marker_value_width
    /**
     * The non-null assertion throws on first use if the drawable cannot be loaded.
     */
    private val indicatorLineMarker = lazy { getDrawable(context,R.drawable.indicator_one_line_chart_marker)!! }

    private val indicatorLimitValueBackground = lazy { getDrawable(context,R.drawable.indicator_limit_chart_marker_value_background)!! }

    private val transparentBackground = lazy { ColorDrawable(Color.TRANSPARENT) }

    private var selectedHighlight: Highlight? = null
    /**
     * The checks are tried in order and the first match wins. Stochastic lines take priority over
     * limits, the center limit gets its own background before the other limits go transparent, and
     * MACD lines come after limits.
     */
    private fun getMarkerBackground(): Drawable {
        val isStochFirstLine = selectedHighlight != null && indicesStochDataSet() != null && selectedHighlight?.dataSetIndex == indicesStochDataSet()?.first
        val isStochSecondaryLine = selectedHighlight != null && indicesStochDataSet() != null && selectedHighlight?.dataSetIndex == indicesStochDataSet()?.second
        val isMacdSecondaryLine = selectedHighlight != null && indicesMACDDataSet() != null && selectedHighlight?.dataSetIndex == indicesMACDDataSet()?.second
        return when {
            isStochFirstLine -> tintDrawable(R.color.stoch_line_chart_color1, context,indicatorLineMarker.value)
            isStochSecondaryLine  -> tintDrawable(R.color.stoch_line_chart_color2, context,indicatorLineMarker.value)
            isCenterLimitHighlighted() -> indicatorLimitValueBackground.value
            isLimitHighlighted() -> transparentBackground.value
            isMacdMainHighlight() -> tintDrawable(R.color.macd_main_line_chart_color, context,indicatorLineMarker.value)
            isMacdSecondaryLine  -> tintDrawable(R.color.macd_signal_line_chart_color, context,indicatorLineMarker.value)
            isLimitHighlighted() -> indicatorLimitValueBackground.value
            else -> backgroundDefault()
        }
    }

    /**
     * MACD main line text is black and limit text is grey; anything else uses the caller's default
     * colour.
     */
    private fun getMarkerTextColor(): Int {
        return when {
            isMacdMainHighlight() -> ContextCompat.getColor(context, R.color.black)
            isLimitHighlighted() -> ContextCompat.getColor(context, R.color.textGrey)
            else -> textColorDefault()
        }
    }

    /**
     * Y pixel position of the top limit line from the last draw while it was highlighted, and 0
     * until then.
     */
    var topLimitViewEndPx = 0f

    var bottomLimitViewEndPx = 0f
    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // Subtracting half the marker height centres the marker vertically on the highlighted
        // point.
        val newPosY = posY - height/2
        // Highlights on the bet data set are never drawn.
        if (selectedHighlight?.dataSetIndex == indexIndicatorBetDataSet()) return
        var newPosX = parentView().width.toFloat()

        if (isLimitHighlighted()) {
            if (selectedHighlight != null && topLimitIndex() != null) {
                if (selectedHighlight?.dataSetIndex == topLimitIndex()) {
                    topLimitViewEndPx = posY
                }
            }
            if (selectedHighlight != null && bottomLimitIndex() != null) {
                if (selectedHighlight?.dataSetIndex == bottomLimitIndex()) {
                    bottomLimitViewEndPx = posY
                }
            }
            // Limit markers sit flush against the parent's right edge. With a parent 1000 px wide
            // and a marker 200 px wide this gives x = 800.
            newPosX = (parentView().width - width).toFloat()
        } else {
            // Other markers keep a gap of one percent of the parent width, with integer division:
            // 1000 - 200 - 10 = 790.
            newPosX = newPosX - width - (parentView().width/100)
        }
        // translate to the correct position and draw
        canvas.translate(newPosX, newPosY)
        // The single-argument View.draw renders the marker layout at the translated origin, and
        // translating back keeps later chart drawing from being offset.
        draw(canvas)
        // translate back to original position
        canvas.translate(-newPosX, -newPosY)
    }

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        selectedHighlight = highlight
        val rootView = findViewById<ConstraintLayout>(R.id.root)!!

        // Both this block and the limit block below can run for one highlight. The limit block
        // then overrides the background, layout, padding, text width and text style.
        if (highlight.dataSetIndex != indexIndicatorBetDataSet()) {
            rootView.background = getMarkerBackground()
            rootView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The y value is formatted with two decimals and then passed through
            // convertArabicDigits.
            val value = formatter.format(entry.y)?.convertArabicDigits()
            // Значок над точкой
            findViewById<TextView>(R.id.value)!!.apply {
                setPadding(resources.getDimension(R.dimen.margin_small_medium).toInt(), 0, 0, 0)
                val textLayoutParams = this.layoutParams.apply {
                    width = resources.getDimensionPixelOffset(indicatorWidth)
                }
                text = value.toString()
                layoutParams = textLayoutParams
                setTextAppearance(R.style.IndicatorChartMarkerValue)
                setTextColor(getMarkerTextColor())
            }
            // Скрываем иконку слева
            findViewById<ImageView>(R.id.leading_icon)!!.visibility = View.GONE
        }
        if (isLimitHighlighted()) {
            rootView.background = getMarkerBackground()
            //TODO исправить, переделать алгоритм работы маркера
            var layoutParams = if (isCenterLimitHighlighted()) {
                // The height spans the gap between the recorded top and bottom limit positions,
                // plus 15 px. For top = 120 and bottom = 300 it is 195 px. Before both limits have
                // been drawn, the stale or zero positions give a wrong span.
                val diff = abs((topLimitViewEndPx - bottomLimitViewEndPx).toInt())
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    diff + 15
                )
            } else {
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            }
            rootView.apply {
                setLayoutParams(layoutParams)
            }
            val value = formatter.format(entry.y)?.convertArabicDigits()
            // Значок над точкой
            findViewById<TextView>(R.id.value)!!.apply {
                setPadding(resources.getDimension(R.dimen.common_outer_margin).toInt(), 0, 0, 0)
                val textLayoutParams = this.layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                text = value.toString()
                this.layoutParams = textLayoutParams
                setTextAppearance(R.style.LimitValueTextStyle)
                setTextColor(getMarkerTextColor())
            }
            // Скрываем иконку слева
            findViewById<ImageView>(R.id.leading_icon)!!.visibility = View.GONE
            findViewById<TextView>(R.id.value)!!.setTextColor(getMarkerTextColor())
        }
        // The base MarkerView measures and lays out the view here, so the width and height that
        // draw uses reflect the content set above.
        super.refreshContent(entry, null)

    }
    fun isMacdMainHighlight() :Boolean {
        return selectedHighlight != null && indicesMACDDataSet() != null && (selectedHighlight?.dataSetIndex == indicesMACDDataSet()?.first)
    }
    fun isCenterLimitHighlighted() :Boolean {
        return selectedHighlight != null && (centerLimitIndex() != null) && (selectedHighlight?.dataSetIndex == centerLimitIndex() )
    }

    /**
     * A highlight counts as a limit when its data set index is in limitsIndices; with no stored
     * highlight the result is false.
     */
    fun isLimitHighlighted() :Boolean {
        return selectedHighlight != null && limitsIndices().contains(selectedHighlight?.dataSetIndex)
    }
}
