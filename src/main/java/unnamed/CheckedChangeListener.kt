/*
 * Routes a checkbox toggle to the view model of the fragment it was built for, choosing view model
 * and setter by index: 0 authorization, 1 registration, 2 one-click stop, and any other value the
 * robot's loss limit.
 */
package unnamed

import android.widget.CompoundButton

import androidx.fragment.app.Fragment

class CheckedChangeListener(
    private val fragment: Fragment,
    private val index: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(index) {
            0 -> {
                // The cast throws if fragment does not match index.
                val viewModel = (fragment as AuthorizationFragmentBase<*>).viewModel
                viewModel.setCheckboxChecked(isChecked)
            }
            1 -> {
                val viewModel = (fragment as RegistrationFragmentBase<*>).viewModel
                viewModel.setCheckboxChecked(isChecked)
            }
            2 -> {
                // The !! throws if the sheet's view model is not set when the box is toggled.
                val viewModel = (fragment as StopWarningBottomSheet).viewModel!!
                viewModel.setOneClickStop(isChecked)
            }
            else -> {
                val viewModel = (fragment as RobotRiskManagementFragment).viewModel!!
                viewModel.setLossLimitEnabled(isChecked)
            }
        }
    }
}
