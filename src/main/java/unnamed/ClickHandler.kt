/*
 * Routes a click by the id fixed at construction: 0 runs the robot action, and any other id
 * navigates back.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ClickHandler(
    private val fragment: RobotOptionsFragment,
    private val viewId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (viewId) {
            0 -> {
                (fragment.viewModel as RobotOptionsViewModelBase).run {
                    // The action runs in a coroutine on viewModelScope, so onClick returns without
                    // waiting for it.
                    viewModelScope.launch {
                        onRobotActionClick()
                    }
                }
            }
            else -> {
                (fragment.viewModel as RobotOptionsViewModelBase).navigator.navigateBack()
            }
        }
    }
}
