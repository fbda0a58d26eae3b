/*
 * Routes one click listener to one of several UI actions, and the id fixed at construction picks
 * both the action and the type the target is cast to. Each id expects one target type, so a
 * mismatched target throws ClassCastException only when the click happens, not when the listener
 * is built.
 */
package unnamed

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.fensanix.sdk.ui.imageviewer.ImageViewerActivity

/**
 * Click listener that runs one of several actions on [mTargetObject], chosen by [mActionId].
 */
internal class ActionClickListener(private val mTargetObject: Any, private val mActionId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any id that is not one of the constants, such as 7, reaches the else branch, which
        // treats the target as ImageViewerActivity and calls onBackPressed.
        when (mActionId) {
            BUTTON_CLICK_ON_CONTAINER -> (mTargetObject as ButtonContainerBinding).button.performClick()
            // Only this branch uses the clicked view, and that view must be non-null.
            VIEW_CLICK -> (mTargetObject as ViewClickFragment).onViewClick(v!!)
            CANCEL_TIMER -> (mTargetObject as CountdownFragment).timer.cancel()
            CLOSE_BLOCK -> {
                val fragment = mTargetObject as BlockFragment
                // The timer is cancelled first, and then the view model receives the block's name.
                fragment.timer.cancel()
                (fragment.viewModel!! as BlockViewModel).onBlockClosed(fragment.block.name)
            }
            ACTION_CLICK -> ((mTargetObject as ActionFragment).viewModel!! as ActionViewModel).onActionClick()
            SCREEN_BUTTON_CLICK -> ((mTargetObject as ScreenFragment).viewModel!! as ScreenViewModel).onButtonClick()
            NAVIGATE_CLICK -> ((mTargetObject as NavigationFragment).viewModel!! as NavigationViewModel).onNavigateClick()
            CLEAR_TEXT -> {
                val controller = mTargetObject as InputController
                val editText = controller.editText
                // A null edit text makes the click do nothing, not even an icon refresh.
                if (editText != null) {
                    editText.text?.clear()
                    controller.refreshIconState()
                }
            }
            TOGGLE_DROPDOWN -> (mTargetObject as DropdownIconDelegate).toggleDropdown()
            TOGGLE_PASSWORD_VISIBLE -> {
                val holder = mTargetObject as PasswordFieldHolder
                val editText = holder.editText
                if (editText != null) {
                    // Swapping the transformation method can move the cursor, so the end position
                    // is saved first and restored afterwards. With five characters and the cursor
                    // at 5, it stays at 5.
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, so the restore is skipped.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    holder.refreshIconState()
                }
            }
            else -> (mTargetObject as ImageViewerActivity).onBackPressed()
        }
    }

    companion object {

        const val BUTTON_CLICK_ON_CONTAINER = 0

        const val VIEW_CLICK = 1

        const val CANCEL_TIMER = 2

        const val CLOSE_BLOCK = 3

        const val ACTION_CLICK = 4

        const val SCREEN_BUTTON_CLICK = 5

        const val NAVIGATE_CLICK = 6

        const val CLEAR_TEXT = 8

        const val TOGGLE_DROPDOWN = 9

        const val TOGGLE_PASSWORD_VISIBLE = 10
    }
}
