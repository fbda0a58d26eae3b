package unnamed

import android.animation.Animator

/**
 * Reacts only to start, setting the host flag; end and cancel never clear it.
 */
internal class StartFlagListener(private val host: AnimatorHost) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
        //do nothing
    }

    override fun onAnimationEnd(animator: Animator) {
        //do nothing
    }

    override fun onAnimationCancel(animator: Animator) {
        //do nothing
    }

    override fun onAnimationStart(animator: Animator) {
        host.isAnimationStarted = true
    }

}
