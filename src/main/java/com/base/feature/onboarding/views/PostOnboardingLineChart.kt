/*
 * Draws a line chart, with dragging along X and touch turned off, whose last highlighted point can
 * carry an up icon above it and a down icon below it that take turns pulsing in opacity. Two
 * AlphaAnimations chained by their end listeners drive the pulse, but they are never attached to a
 * view: onDraw advances them with getTransformation, copies the alpha into the paint picked by
 * fadingUp and invalidates. The pulse therefore only moves while frames are drawn.
 * refreshVisibleRange fixes the X window used for the Y range the first time it runs.
 */
package com.base.feature.onboarding.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import unnamed.ArrowDrawables
import unnamed.BaseColors
import unnamed.ChartDataSet
import unnamed.ChartHighlight
import androidx.core.content.ContextCompat as CompatResources
import unnamed.FloatConverter
import unnamed.InvestDrawables
import unnamed.MarkerDrawables
import unnamed.MarkerLineChart
import unnamed.SurfaceColors
import unnamed.getDrawableCompat
import unnamed.pxToDp
import unnamed.toBitmap

class PostOnboardingLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MarkerLineChart(context, attrs, 0) {
    /**
     * When false, onDraw stops after the base chart draws, so no icons are drawn and the fade
     * animations are not advanced.
     */
    var markersEnabled: Boolean = false
    /**
     * Cached X window for the Y range; 0 means not yet captured, so a real bound of exactly 0 is
     * read again on every refresh.
     */
    private var minVisibleX: Float = 0f
    private var maxVisibleX: Float = 0f

    companion object {
        const val INITIAL_OFFSET: Int = 0
    }

    /**
     * Separate paints let the two icons carry different alpha values; a running fade changes only
     * the one selected by fadingUp.
     */
    private val upPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val downPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Picks which paint the current fade writes to; it flips after each fade-in ends, right after
     * that paint is reset to 255, so the icons take turns.
     */
    private var fadingUp: Boolean = true

    /**
     * Shared output of every getTransformation call; onDraw reads its alpha.
     */
    private val transformation = Transformation()
    /**
     * Opacity stays between 1.0 and 0.1, so a fading paint never drops below 25 of 255 (0.1 × 255
     * = 25.5, truncated).
     */
    private val fadeOutAnimation = AlphaAnimation(1.0f, 0.1f)
    private val fadeInAnimation = AlphaAnimation(0.1f, 1.0f)

    /**
     * Marker styling handed to the base chart; the up and down bet backgrounds use the same
     * drawable.
     */
    override fun getMarkerBgRes(): Int = MarkerDrawables.bg_marker_white
    override fun getMarkerTextColor(): Int = BaseColors.black
    override fun getLeadingIconBetUpRes(): Int = ArrowDrawables.ic_arrow_up
    override fun getLeadingIconBetDownRes(): Int = ArrowDrawables.ic_arrow_down
    override fun getBgBetUp(): Int = MarkerDrawables.bg_marker_bet
    override fun getBgBetDown(): Int = MarkerDrawables.bg_marker_bet

    /**
     * Stay null when no drawable is returned, and onDraw then skips that icon.
     */
    private val upBitmap: Bitmap?
    private val downBitmap: Bitmap?

    init {

        background = context.getDrawableCompat(BaseColors.background)
        setDragXEnabled(false)
        xAxis.run {
            axisLineColor = FloatConverter.resolveColor(this@PostOnboardingLineChart, SurfaceColors.altSurface)
            gridColor = FloatConverter.resolveColor(this@PostOnboardingLineChart, SurfaceColors.transparent)
            textColor = FloatConverter.resolveColor(this@PostOnboardingLineChart, BaseColors.white)
            // The converted size is clamped to the range 6 to 24 and then converted again.
            textSize = 4.2f.toFloat().pxToDp().coerceAtMost(24f).coerceAtLeast(6f).pxToDp()
            setLabelCount(3)
        }
        axisRight.run {
            axisLineColor = FloatConverter.resolveColor(this@PostOnboardingLineChart, SurfaceColors.altSurface)
            setLabelCount(3)
            labelRotationAngle = 45f
            textSize = 4.2f.toFloat().pxToDp().coerceAtMost(24f).coerceAtLeast(6f).pxToDp()
        }
        upBitmap = CompatResources.getDrawable(context, InvestDrawables.ic_invest_up)
            ?.toBitmap()
        downBitmap = CompatResources.getDrawable(context, InvestDrawables.ic_invest_down)
            ?.toBitmap()
        fadeOutAnimation.duration = 500
        fadeInAnimation.duration = 500
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            // Fade-in starts at once, and this getTransformation call fixes its start time to now,
            // because an Animation started with start() takes its start time from its first
            // transformation.
            override fun onAnimationEnd(animation: Animation?) {
                fadeInAnimation.start()
                fadeInAnimation.getTransformation(System.currentTimeMillis(), transformation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            // Ends one pulse: the paint that just faded goes back to 255, the other paint takes
            // over and fade-out restarts, so the chain never stops on its own.
            override fun onAnimationEnd(animation: Animation?) {
                (if (fadingUp) upPaint else downPaint).alpha = 255
                fadingUp = !fadingUp
                fadeOutAnimation.start()
                fadeOutAnimation.getTransformation(System.currentTimeMillis(), transformation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Fade-in primes the chain, and invalidate requests the first onDraw, which from then on
        // keeps the animations moving.
        fadeInAnimation.start()

        fadeInAnimation.getTransformation(System.currentTimeMillis(), transformation)
        invalidate()
        setTouchEnabled(false)
    }
    /**
     * The first call captures the visible X bounds and later calls reuse them, so the Y range is
     * computed over that first window even if the visible bounds change.
     */
    override fun refreshVisibleRange() {
        if (maxVisibleX == 0f) maxVisibleX = highestVisibleX
        if (minVisibleX == 0f) minVisibleX = lowestVisibleX
        chartData.calcMinMaxY(minVisibleX, maxVisibleX)

        calcMinMax()
        calculateOffsets()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!markersEnabled)
            return

        // Only the last highlight in the list gets icons; a null or empty list draws nothing more.
        var lastHighlighted: ChartHighlight? = null
        val highlighted = highlights

        if (highlighted != null && highlighted.isNotEmpty()) {
            val hIndex: Int = highlighted.size - 1
            lastHighlighted = highlighted[hIndex]
        }

        val highlighted2 = lastHighlighted

        // The return statements inside these inline let blocks exit onDraw itself, so a missing
        // data set or entry skips the icons and leaves the animations unadvanced for that frame.
        highlighted2?.let { highlighted2 ->
            val chartDataSet = chartData.getDataSetByIndex(highlighted2.dataSetIndex) as ChartDataSet<*>?

            chartDataSet?.let { chartDataSet ->
                val entry = chartData.getEntryForHighlight(highlighted2)
                entry?.let { entry ->
                    if (chartDataSet.values.indexOf(entry) > chartDataSet.values.size * 1.0f) {
                        return
                    }
                } ?: return
            } ?: return

            val pos: FloatArray = getMarkerPosition(highlighted2)
            // Pixel offsets from the marker point: at density 2 the up icon's top edge sits 60 px
            // above it and the down icon's top edge 11 px below it.
            val offset = 30 * resources.displayMetrics.density
            val offset2 = resources.displayMetrics.density * 5.5f

            val cXPos = pos[0]
            val cYPos = pos[1]
            upBitmap?.let {
                canvas?.drawBitmap(upBitmap, cXPos, cYPos - offset, upPaint)
            }
            downBitmap?.let {
                canvas?.drawBitmap(downBitmap, cXPos, cYPos + offset2, downPaint)
            }

            // Fade-out is checked first; the current alpha goes to the paint picked by fadingUp,
            // e.g. halfway through fade-out the value 0.55 gives 0.55 × 255 = 140, and invalidate
            // schedules the next frame that keeps the pulse going.
            if (fadeOutAnimation.hasStarted() && !fadeOutAnimation.hasEnded()) {

                fadeOutAnimation.getTransformation(System.currentTimeMillis(), transformation)

                val alpha = (transformation.alpha * 255).toInt()
                if (fadingUp) {
                    upPaint.alpha = alpha
                } else {
                    downPaint.alpha = alpha
                }

                invalidate()
            } else if (fadeInAnimation.hasStarted() && !fadeInAnimation.hasEnded()) {

                fadeInAnimation.getTransformation(System.currentTimeMillis(), transformation)

                val alpha = (transformation.alpha * 255).toInt()
                if (fadingUp) {
                    upPaint.alpha = alpha
                } else {
                    downPaint.alpha = alpha
                }

                invalidate()
            } else {
                // Reached only when neither fade is mid-run, and only the up paint is reset to
                // full opacity.
                upPaint.alpha = 255
            }
        }
    }
}
