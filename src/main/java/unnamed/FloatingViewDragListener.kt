/*
 * Lets the user drag a floating view, fling it on release, and pull it back inside the root view's
 * area. onTouch records the grab point on down, moves the view and feeds the velocity tracker on
 * move, and on up reports a short gesture through onClick or onDismiss. It then either starts both
 * flings or calls settleWithinBounds. Subclasses supply the two handlers.
 */
package unnamed

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import kotlin.math.abs

internal abstract class FloatingViewDragListener(
    private val rootView: View,
    private val floatingView: ConstraintLayout,
) : View.OnTouchListener {
    /**
     * Set once |dx| + |dy| from the down point exceeds 50 pixels; while false, ACTION_UP treats
     * the gesture as a tap.
     */
    private var dragged = false

    /**
     * Gap between the raw touch point and the view position at ACTION_DOWN; each move subtracts it
     * so the view keeps its grab point under the finger.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f

    private var downRawX = 0f
    private var downRawY = 0f

    private val velocityTracker = VelocityTracker.obtain()

    private val xFling =
        FlingAnimation(floatingView, DynamicAnimation.TRANSLATION_X).apply {
            addUpdateListener(XUpdateListener(this@FloatingViewDragListener))
            addEndListener(XEndListener(this@FloatingViewDragListener))
        }

    private val yFling =
        FlingAnimation(floatingView, DynamicAnimation.TRANSLATION_Y).apply {
            addUpdateListener(YUpdateListener(this@FloatingViewDragListener))
            addEndListener(YEndListener(this@FloatingViewDragListener))
        }

    /**
     * A tap beyond 80% of the view's width and above 70% of its height dismisses instead of
     * clicking.
     */
    private val xDismissFraction = 0.8
    private val yDismissFraction = 0.7

    fun settleWithinBounds() {
        if (xFling.isRunning && yFling.isRunning) return

        // Left and top come from the root view's position. Each axis is checked on its own, so a
        // view past a corner is moved back on both axes.
        val right = getRightBound()
        val bot = getBottomBound()
        val top = rootView.y
        val left = rootView.x

        if (floatingView.x < left) {
            floatingView.animate()
                .translationX(left)
                .start()
        }

        if (floatingView.x > right) {
            floatingView.animate()
                .translationX(right)
                .start()
        }

        if (floatingView.y < top) {
            floatingView.animate()
                .translationY(top)
                .start()
        }

        if (floatingView.y > bot) {
            floatingView.animate()
                .translationY(bot)
                .start()
        }
    }

    fun getBottomBound(): Float {
        val bottomMargin = (floatingView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val parentBottomMargin = (rootView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        // Example: root y 0, height 1000, view 200 tall, own bottom margin 16, parent's bottom
        // margin 8 gives 0 + 1000 - 200 - 32 + 8 = 776. Missing margin params count as 0.
        return rootView.y + rootView.height - floatingView.height - bottomMargin * 2 + parentBottomMargin
    }

    fun getRightBound(): Float {
        val rightMargin = (floatingView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

        return rootView.x + rootView.width - floatingView.width - rightMargin * 2
    }

    abstract fun onClick()

    abstract fun onDismiss()

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture clears old velocity and stops any fling, so dragging starts from
                // where the view now is.
                velocityTracker.clear()
                velocityTracker.addMovement(motionEvent)

                xFling.cancel()
                yFling.cancel()

                downRawX = motionEvent.rawX
                downRawY = motionEvent.rawY

                touchOffsetX = downRawX - view.x
                touchOffsetY = downRawY - view.y

                dragged = false
            }

            MotionEvent.ACTION_UP -> {
                // Example: width 200 with offset 170 gives 0.85, and height 100 with offset 30
                // gives 0.3, so onDismiss runs.
                if (!dragged) {
                    // Click
                    if (touchOffsetX / view.width > xDismissFraction && touchOffsetY / view.height < yDismissFraction) {
                        onDismiss()
                    } else {
                        onClick()
                    }
                }

                val velocityXAbs = abs(velocityTracker.xVelocity)
                val velocityYAbs = abs(velocityTracker.yVelocity)

                // Above 300 px/s on either axis, both axes fling with their signed velocities. The
                // velocity used is the one last computed on ACTION_MOVE.
                if (velocityXAbs > 300f || velocityYAbs > 300f) {
                    xFling.setStartVelocity(velocityTracker.xVelocity)
                    xFling.start()

                    yFling.setStartVelocity(velocityTracker.yVelocity)
                    yFling.start()
                } else {
                    settleWithinBounds()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                motionEvent.offsetLocation(
                    motionEvent.rawX - downRawX,
                    motionEvent.rawY - downRawY,
                )

                // Update the view's position to the touch event's position
                view.y = motionEvent.rawY - touchOffsetY
                view.x = motionEvent.rawX - touchOffsetX

                velocityTracker.addMovement(motionEvent)
                // Units of 1000 give pixels per second, the scale of the 300 threshold.
                velocityTracker.computeCurrentVelocity(1000)

                val xAbs = abs(downRawX - motionEvent.rawX)
                val yAbs = abs(downRawY - motionEvent.rawY)

                if (xAbs + yAbs > 50) {
                    dragged = true
                }
            }
        }

        return true
    }
}
