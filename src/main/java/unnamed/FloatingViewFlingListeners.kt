package unnamed

import androidx.dynamicanimation.animation.DynamicAnimation

/** Stops the horizontal fling once the view passes its right bound. */
internal class XUpdateListener(private val owner: FloatingViewDragListener) : DynamicAnimation.OnAnimationUpdateListener {
    override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {
        if (value > owner.getRightBound()) animation.cancel()
    }
}

/** Stops the vertical fling once the view passes its bottom bound. */
internal class YUpdateListener(private val owner: FloatingViewDragListener) : DynamicAnimation.OnAnimationUpdateListener {
    override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {
        if (value > owner.getBottomBound()) animation.cancel()
    }
}

/** A fling's end pulls the view back inside the bounds (once both flings are over). */
internal class XEndListener(private val owner: FloatingViewDragListener) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) =
        owner.settleWithinBounds()
}

internal class YEndListener(private val owner: FloatingViewDragListener) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) =
        owner.settleWithinBounds()
}
