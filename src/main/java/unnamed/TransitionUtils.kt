package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.Fade
import androidx.transition.TransitionSet

@Suppress("MemberVisibilityCanBePrivate")
object TransitionUtils {
    /**
     * Creates a new [FadeTransition].
     *
     * @param sharedElem fade transition will be applied only to this view.
     * @param flags bit 1 selects the short duration, bit 2 leaves the transition without a target.
     */
    fun createTransition(
        sharedElem: ViewGroup?,
        flags: Int,
    ): FadeTransition {
        val shortDuration = flags and 1 != 0
        // Flags 3 give the short duration and no target, so the transition applies to every view
        // in the scene.
        val target = if (flags and 2 != 0) null else sharedElem
        return FadeTransition().apply {
            if (target != null) addTarget(target)
            setDuration(if (shortDuration) 500L else 1000L)
        }
    }

    /**
     * Set space between messages
     */
    fun ViewGroup.setMessageSpacing(big: Boolean) {
        val gapResId = if (big) R.dimen.big_space_between_message else R.dimen.small_space_between_message
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The cast throws if the parent layout's params carry no margins.
            topMargin = context.resources.getDimension(gapResId).toInt()
        }.also {
            // Assigning the params back makes the view request a new layout.
            layoutParams = it
        }
    }


    /**
     * Creates new fade transition set for message animation.
     */
    fun createFadeTransitionSet(message: FrameLayout) = TransitionSet().apply {
        setOrdering(TransitionSet.ORDERING_TOGETHER)

        val fadeAnim = Fade().apply {
            addTarget(message)
            setDuration(500L)
        }

        addTransition(fadeAnim)
        addTransition(createTransition(message, 1))
        // This duration also applies to both child transitions.
        setDuration(500L)
    }
}
