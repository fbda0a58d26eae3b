/*
 * Switches an ExpandableTextView between full and two-line display around an animation, with the
 * flag b carrying the start handler's choice to the end handler.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

import com.fensanix.sdk.ui.views.ExpandableTextView

class ExpandableTextAnimationListener(
    private val textView: ExpandableTextView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        with(textView) {
            // If e() is true, the full originalText is shown with no line limit before the
            // animation runs.
            if (e()) {
                b = false
                setMaxLines(Integer.MAX_VALUE)
                text = originalText
            } else {
                b = true
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        with(textView) {
            if (!e() && b) {
                setMaxLines(2)
                d()
                b = false
            }
            val layoutParams = layoutParams
            // Height goes back to WRAP_CONTENT after every animation, whichever branch ran.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayoutParams(layoutParams)
        }
    }
}
