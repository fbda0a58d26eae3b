/*
 * Cancelling stops the view's animation, ends its transition through container.a_4, then calls
 * animationInfo.a(); operation.toString() runs only when FragmentManager.I(2) holds.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.c
import androidx.fragment.app.p

internal class SpecialEffectsAnimationEnd(
    val view: View,
    val animationInfo: c.a,
    val container: c,
    val operation: p.b
) : CancelSignal.Listener {
    override fun onCancel() {
        view.clearAnimation()
        container.a_4.endViewTransition(view)
        animationInfo.a()
        if (FragmentManager.I(2)) {
            operation.toString()
        }
    }
}
