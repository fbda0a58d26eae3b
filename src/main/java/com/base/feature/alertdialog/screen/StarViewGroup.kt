/*
 * Horizontal row of five Lottie star views that the user taps to pick a rating. The stars are
 * created in setupView, which also plays an intro where they light up and go out in turn. Each tap
 * updates the shared selectedIndex and animates only the stars whose lit state changes. It then
 * tells the callback whether any star is selected. The count is read back with getStarCount or
 * getOptionalStarCount.
 */
package com.base.feature.alertdialog.screen

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import unnamed.DimenResources
import unnamed.DrawableResources
import unnamed.RawResources

class StarViewGroup(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {
    /**
     * Index of the highest lit star, where -1 means no star is selected.
     */
    private var selectedIndex = -1

    private val starContext = context

    var onSelectStarAction: (Boolean) -> Unit = {}

    private val animationRes = RawResources.star_selection_anim

    init {
        orientation = HORIZONTAL

        // Preloads the star animation into Lottie's cache
        LottieCompositionFactory.fromRawRes(context, animationRes)
    }

    private fun setSelectedStarIndex(value: Int) {
        // Tapping the highest lit star again steps back one: with index 2 selected, tapping star 2
        // leaves stars 0 and 1 lit, and tapping star 0 twice clears all.
        selectedIndex = if (selectedIndex == value) value - 1 else value

        var i = 0

        // Each child is cast to LottieAnimationView, so only views added by setupView may be
        // children.
        children.forEach {
            (it as LottieAnimationView).let { view ->
                if (i <= selectedIndex) {
                    if (!view.isSelected) {
                        view.isSelected = true
                        view.speed = 1f
                        view.playAnimation()
                    }
                } else {
                    if (view.isSelected) {
                        view.isSelected = false
                        // Turns a star off by playing backward from the halfway point at one and a
                        // half times speed.
                        view.progress = 0.5f
                        view.speed = -1.5f
                        view.resumeAnimation()
                    }
                }

                i++
            }
        }

        onSelectStarAction.invoke(selectedIndex != -1)
    }

    /**
     * Returns null when nothing is selected, otherwise the same value as getStarCount.
     */
    fun getOptionalStarCount() = if (selectedIndex != -1) getStarCount() else null

    fun setupView(onSelectStarAction: (Boolean) -> Unit) {
        this.onSelectStarAction = onSelectStarAction

        repeat(5) { index ->
            val view = LottieAnimationView(starContext)

            view.layoutParams = LayoutParams(
                view.resources.getDimension(DimenResources.rate_app_dialog_star_size).toInt(),
                view.resources.getDimension(DimenResources.rate_app_dialog_star_size).toInt(),
                1f
            )
            view.setImageResource(DrawableResources.ic_blank_star)
            view.setOnClickListener {
                setSelectedStarIndex(index)
            }
            view.setAnimation(animationRes)

            addView(view)
        }

        // Intro: stars light up one after another, then turn off again from the last one
        Handler(Looper.getMainLooper()).let { handler ->
            children.forEachIndexed { i, view ->
                val star = view as LottieAnimationView
                // Star i lights at 250·i ms (0 to 1000) and goes out at 1500 + 250·(5 − i) ms
                // (star 4 at 1750, star 0 at 2750), so the last star goes out first.
                handler.postDelayed({
                    // Once the user has picked a rating, the remaining intro steps are skipped.
                    if (selectedIndex == -1) {
                        star.speed = 1f
                        star.playAnimation()
                    }
                }, 250L * i)
                handler.postDelayed({
                    if (selectedIndex == -1) {
                        star.speed = -1.5f
                        star.resumeAnimation()
                    }
                }, 1500L + (250L * (5 - i)))
            }
        }
    }

    fun getStarCount() = selectedIndex + 1

    companion object {
        const val INITIAL_INDEX = 0
    }
}
