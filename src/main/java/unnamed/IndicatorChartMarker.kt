/*
 * Builds and positions the label shown for a highlighted chart point, with a look that depends on
 * which data set the highlight belongs to. refreshContent stores the highlight and fills the
 * layout's background, text, style, margins and optional leading icon, and draw then places the
 * label using that stored highlight, so refreshContent must run before draw. Indexes, colors,
 * drawables and price text come from lambdas, so each refresh reads their current values. The
 * three indexes in the BB triple mark the up, mid and low lines, which get tinted backgrounds and
 * a right-edge position.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.text.DecimalFormat

@SuppressLint("ViewConstructor")
class IndicatorChartMarker(
    context: Context,
    private val indexDownBetDataSet: () -> Int,
    private val indexUpBetDataSet: () -> Int,
    private val indexPricePointDataSet: () -> Int,
    private val indexesBBDataSet: () -> TripleValue<Int, Int, Int>?,
    private val backgroundDefault: () -> Drawable,
    private val backgroundBetUp: () -> Drawable,
    private val backgroundBetDown: () -> Drawable,
    private val textColorDefault: () -> Int,
    private val textColorBetUp: () -> Int,
    private val textColorBetDown: () -> Int,
    private val leadingIconBetUp: () -> Drawable?,
    private val leadingIconBetDown: () -> Drawable?,
    private val priceValue: () -> String,
    private val requireView: () -> View,
) : MarkerView(context, R.layout.marker) {

    /**
     * Always six decimals, e.g. 1.5 formats as 1.500000.
     */
    private val priceFormat = DecimalFormat("0.000000")
    /**
     * Null until the first refresh, and while it is null every isBb getter returns false.
     */
    private var currentHighlight: Highlight? = null

    /**
     * Loaded on first use and then reused as the base that each band colour tints.
     */
    private val indicatorLineMarker by lazy { getCompatDrawable(R.drawable.indicator_line_marker) }

    /**
     * A band highlight gets the shared line marker tinted with that band's theme attribute, and
     * any other default-branch highlight uses the supplied default background.
     */
    private val defaultMarkerBackground: Drawable
        get() = when {
            isBbUpHighlighted -> tintDrawable(R.attr.bbUpChartLine, context, indicatorLineMarker)
            isBbMidHighlighted -> tintDrawable(R.attr.bbMidChartLine, context, indicatorLineMarker)
            isBbLowHighlighted -> tintDrawable(R.attr.bbLowChartLine, context, indicatorLineMarker)
            else -> backgroundDefault()
        }

    private val defaultMarkerTextColor: Int
        /**
         * Only the up band forces white text, while the mid and low bands keep the supplied
         * default colour.
         */
        @ColorInt get() = when {
            isBbUpHighlighted -> ContextCompat.getColor(context, R.color.white)
            else -> textColorDefault()
        }

    private val defaultMarkerTextStyle: Int
        get() = when {
            isBbHighlighted -> R.style.BBMarkerValue
            else -> R.style.PlatformChartMarkerValue
        }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // This is false before any refresh, which sends the marker to the right-edge branch.
        val isNotPricePoint = currentHighlight?.let { it.dataSetIndex != indexPricePointDataSet() } ?: false

        val (xCoord, yCoord) = when {
            // Bet labels float above the point, raised by 1.4 heights, so posY 300 with height 50
            // gives y 230. They are centred on x unless either leading-icon lambda returns
            // non-null, in which case they start at posX.
            isNotPricePoint && !isBbHighlighted -> {
                val yCoord = posY - height * 1.4f
                val xCoord = when {
                    leadingIconBetUp() != null || leadingIconBetDown() != null -> posX
                    else -> posX - (width / 2)
                }
                xCoord to yCoord
            }
            else -> {
                // Price and band labels are centred vertically and pinned near the view's right
                // edge with a 1% integer gap, so width 1000 and marker width 200 give x = 1000 -
                // 200 - 10 = 790.
                val yCoord = posY - height / 2
                val xCoord = requireView().width.let {
                    it - width - it / 100
                }
                xCoord.toFloat() to yCoord.toFloat()
            }
        }

        // Translating back afterwards keeps this offset from shifting later chart drawing.
        canvas.translate(xCoord, yCoord)
        draw(canvas)
        canvas.translate(-xCoord, -yCoord)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Stored first because the getters below and the later draw call read it.
        currentHighlight = highlight

        when {
            // The down-bet index is tested before the up-bet index, so if both lambdas return the
            // same index, the down-bet look wins.
            highlight.dataSetIndex == indexDownBetDataSet() -> {
                findViewById<ConstraintLayout>(R.id.root)!!.background = backgroundBetDown()
                findViewById<TextView>(R.id.value)!!.apply {
                    text = priceValue()
                    setTextColor(textColorBetDown())
                    // The plain style is reset on every refresh because the layout is reused, and
                    // it is swapped for the bet style only when an icon exists.
                    setTextAppearance(R.style.PlatformChartMarkerValue)
                    applyMarkerMargins()
                    // Hidden first so that an icon from an earlier highlight does not stay
                    // visible.
                    this@IndicatorChartMarker.findViewById<View>(R.id.leading_icon)!!.visibility = View.GONE
                    // Show Leading Icon if present
                    leadingIconBetDown()?.let {
                        this@IndicatorChartMarker.findViewById<ImageView>(R.id.leading_icon)!!.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(it)
                        }
                        setTextAppearance(R.style.PlatformChartBetValue)
                    }
                }
            }
            highlight.dataSetIndex == indexUpBetDataSet() -> {
                findViewById<ConstraintLayout>(R.id.root)!!.background = backgroundBetUp()
                findViewById<TextView>(R.id.value)!!.apply {
                    text = priceValue()
                    setTextColor(textColorBetUp())
                    setTextAppearance(R.style.PlatformChartMarkerValue)
                    applyMarkerMargins()
                    this@IndicatorChartMarker.findViewById<View>(R.id.leading_icon)!!.visibility = View.GONE
                    // Show Leading Icon if present
                    leadingIconBetUp()?.let {
                        this@IndicatorChartMarker.findViewById<ImageView>(R.id.leading_icon)!!.apply {
                            visibility = View.VISIBLE
                            setImageDrawable(it)
                        }
                        setTextAppearance(R.style.PlatformChartBetValue)
                    }
                }
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.root)!!.background = defaultMarkerBackground
                // The default branch shows the entry's own y value, while the bet branches show
                // the price lambda's text.
                val formatted = priceFormat.format(e.y)?.convertArabicDigits()
                findViewById<TextView>(R.id.value)!!.apply {
                    text = formatted.toString()
                    setTextColor(textColorDefault())
                    this@IndicatorChartMarker.findViewById<View>(R.id.leading_icon)!!.visibility = View.GONE
                    setTextAppearance(defaultMarkerTextStyle)
                    // Set after the text appearance, so the band-aware colour is the last colour
                    // applied.
                    setTextColor(defaultMarkerTextColor)
                    applyMarkerMargins()
                }
            }
        }

        // Receives a null highlight, since this class already keeps it in currentHighlight.
        super.refreshContent(e, null)
    }

    /**
     * True only when a highlight is stored, the triple is non-null and the highlighted index
     * equals its first value; the mid and low getters compare second and third.
     */
    val isBbUpHighlighted: Boolean
        get() = currentHighlight != null && indexesBBDataSet() != null &&
                indexesBBDataSet()?.let { currentHighlight!!.dataSetIndex == it.first } ?: false

    val isBbMidHighlighted: Boolean
        get() = currentHighlight != null && indexesBBDataSet() != null &&
                indexesBBDataSet()?.let { currentHighlight!!.dataSetIndex == it.second } ?: false

    val isBbLowHighlighted: Boolean
        get() = currentHighlight != null && indexesBBDataSet() != null &&
                indexesBBDataSet()?.let { currentHighlight!!.dataSetIndex == it.third } ?: false

    /**
     * Drives the position in draw, the text style and the margins.
     */
    val isBbHighlighted: Boolean
        get() = isBbUpHighlighted || isBbMidHighlighted || isBbLowHighlighted

    /**
     * Band labels use their own start and end margin dimensions, and others use marker_horizontal
     * on both sides. Top is 0 and bottom is a literal 10.
     */
    fun TextView.applyMarkerMargins() {
        val (start, end) = when {
            isBbHighlighted -> R.dimen.bb_marker_start_margin to R.dimen.bb_marker_end_margin
            else -> R.dimen.marker_horizontal to R.dimen.marker_horizontal
        }
        setMargins(
            left = resources.getDimension(start).toInt(),
            top = 0,
            right = resources.getDimension(end).toInt(),
            bottom = 10,
        )
    }
}
