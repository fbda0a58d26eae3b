/*
 * Handles the keyboard Done action by setting the profile view model's isSaving flag to false.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class DoneActionListener(private val fragment: ProfileFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when {
            actionId == EditorInfo.IME_ACTION_DONE -> {
                fragment.viewModel.isSaving.value = false
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false
    }
}
