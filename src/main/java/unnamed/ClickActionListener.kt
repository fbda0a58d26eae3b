package unnamed

import android.view.View

class ClickActionListener(private val view: BaseFragment, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // actionId 0 opens the loss-limit action, and any other value shows the blocked dialog.
        when (actionId) {
            0 -> {
                // This throws if viewModel is null or is not a RobotRiskManagementViewModel.
                val viewModel = (view as RobotRiskManagementFragment).viewModel!! as RobotRiskManagementViewModel
                viewModel.launchAction { viewModel.onLossLimitClick() }
            }
            else -> {
                val viewModel = (view as RobotRiskManagementFragment).viewModel!! as RobotRiskManagementViewModel
                viewModel.launchAction { viewModel.showLossLimitBlockedDialogSuspend() }
            }
        }
    }
}
