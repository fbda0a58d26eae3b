/*
 * Applies a ToggleState to the activity's bottom navigation. Expanded mode sets item widths from
 * the menu height minus the label spacing, ellipsizes labels at the end and rotates items 90
 * degrees. Collapsed mode restores wrap-content widths and no rotation. The visibility is then
 * passed on to the main view model.
 */
package unnamed

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children

class BottomNavigationToggleAction(
    private val fragment: MainActivity
) : Function1<ToggleState, Unit> {

    override fun invoke(state: ToggleState) {
        // Throws if the binding is null, so this must only run while the activity's views exist.
        val binding = fragment.binding!!

        binding.bottomNavigation.visibility = if (state.visible) android.view.View.VISIBLE else android.view.View.GONE

        val menuRotation: Float
        if (state.expanded) {
            val textEllipsizer = fragment.textEllipsizer
            val ellipsizer = textEllipsizer.get()
            val navigationMenuView = ellipsizer.menuView
            val menuHeight = navigationMenuView.height
            val resources = navigationMenuView.context.resources
            val labelHeight = resources.getDimension(R.dimen.bottom_navigation_text_spacing).toInt()
            // Example: a 400px tall menu with 24px spacing gives 376, which is used as the item
            // width because the items are turned sideways.
            val availableHeight = menuHeight - labelHeight

            ellipsizer.setItemWidths(availableHeight)

            val menuView = ellipsizer.menuView
            // The cast throws if any child of the menu view is not a TextView.
            menuView.children.map { it as TextView }.forEach {
                it.ellipsize = TextUtils.TruncateAt.END
            }

            menuRotation = 90.0f
        } else {
            val textEllipsizer = fragment.textEllipsizer
            textEllipsizer.get().setItemWidths(ViewGroup.LayoutParams.WRAP_CONTENT)

            menuRotation = 0.0f
        }

        // Rotation goes to the children of the navigation's first child, after the widths above
        // are set.
        val navigationMenuView = fragment.binding!!.bottomNavigation.getChildAt(0) as ViewGroup
        navigationMenuView.children.forEach { it.rotation = menuRotation }

        val mainViewModel = fragment.mainViewModel
        mainViewModel.updateBottomNavigationVisibility(state.visible)
    }
}
