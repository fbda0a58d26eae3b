/*
 * Click listener: action 0 launches RobotInvestmentShowClickJob on the owner's view model, and any
 * other action calls its onAction callback, both expecting a set RobotInvestmentViewModel.
 */
package unnamed

import android.view.View

class ProfileClickListener(
    private val owner: RobotInvestmentPart,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val viewModel = owner.viewModel!! as RobotInvestmentViewModel
                ViewModelLaunchers.launch(viewModel, RobotInvestmentShowClickJob(viewModel))
            }
            else -> (owner.viewModel!! as RobotInvestmentViewModel).callbacks.onAction()
        }
    }
}
