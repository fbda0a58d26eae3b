/*
 * On each animation frame, reads the animator's Int value, shows it as a percent label and stores
 * it in the host's counter.
 */
package unnamed

import android.animation.ValueAnimator

/**
 * AnimatedPercentListener - listener for animation process
 */
class AnimatedPercentListener(private val host: AnimatedFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        (anim.animatedValue as Int).let {
            host.binding.progressInnerText?.text = "$it%"
            host.animationCounter = it
        }
    }
}
