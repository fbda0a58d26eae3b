/*
 * When the watched view loses focus, this listener launches OnAmountFocusExitJob through the
 * owner's view model.
 */
package unnamed

import android.view.View

class FocusChangeListener(private val owner: RobotOptionsFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Throws if the fragment has no view model yet or if it is not a
            // RobotOptionsViewModelBase.
            val viewModel = owner.viewModel!! as RobotOptionsViewModelBase
            viewModel.launchAction(OnAmountFocusExitJob(viewModel)::invokeSuspend)
        }
    }
}
