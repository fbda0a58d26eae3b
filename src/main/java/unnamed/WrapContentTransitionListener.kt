/*
 * Transition listener that, when a transition ends, sets the bound view's height to WRAP_CONTENT
 * so the view sizes to its content. Only the end callback does anything.
 */
package unnamed

import android.view.ViewGroup
import androidx.transition.Transition

class WrapContentTransitionListener(
    val holder: WrapContentHolder
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
    override fun onTransitionPause(transition: Transition) = Unit

    /**
     * After a cancel, the height stays at whatever value the transition left.
     */
    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionEnd(transition: Transition) {
        // The view's own LayoutParams object is changed in place and then set again, so the view
        // takes the new height.
        holder.binding.view.setLayoutParams(
            holder.binding.view.layoutParams
                .apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
        )
        holder.binding.view.requestLayout()
    }

}
