/*
 * Routes a click by actionId: 0 launches onLossLimitClick on the fragment's view model, and any
 * other id launches showLossLimitBlockedDialogSuspend. Both branches cast the fragment to
 * RobotRiskManagementFragment.
 */
package unnamed

import android.view.View

class ClickActionListener(private val view: BaseFragment, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // This throws if view is not a RobotRiskManagementFragment.
                val viewModel = (view as RobotRiskManagementFragment).viewModel
                viewModel.launchAction { viewModel.onLossLimitClick() }
            }
            else -> {
                val viewModel = (view as RobotRiskManagementFragment).viewModel
                viewModel.launchAction { viewModel.showLossLimitBlockedDialogSuspend() }
            }
        }
    }
}
