/*
 * Supplies the first child of the owner's binding container as a ViewGroup on each call, and fails
 * if the binding is null or that child is not a ViewGroup.
 */
package unnamed

import android.view.ViewGroup

class ContentViewGroupProvider(
    val owner: MainActivity
) : Function0<ViewGroup> {
    override fun invoke(): ViewGroup {
        return owner.binding!!.container.getChildAt(0) as ViewGroup
    }
}
