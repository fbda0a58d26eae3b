/*
 * Forwards each frame's Float value from a ValueAnimator to one of three targets chosen by type,
 * with any type other than 0 or 1 driving the icon fade; the target is cast on every update, so it
 * must match its type.
 */
package unnamed

import android.animation.ValueAnimator

class AnimatorUpdateDispatcher(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(type) {
            0 -> (target as androidx.media3.ui.b).run {
                J = (animator.animatedValue as Float)
                invalidate(a)
            }

            1 -> (target as ChartView).applyAnimationProgress((animator.animatedValue as Float))

            else -> (target as FadingIconDelegate).run {
                val alpha = animator.animatedValue as Float
                iconView.alpha = alpha
            }
        }
    }
}
