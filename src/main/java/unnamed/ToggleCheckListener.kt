/*
 * Check-change listener that forwards a toggle's state to one of two fragments' view models,
 * chosen by ordinal.
 */
package unnamed

import android.widget.CompoundButton

class ToggleCheckListener(
    private val owner: BaseFragment,
    val ordinal: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Ordinal 0 expects a ReRegistrationFragment and any other value a
        // RobotRiskManagementFragment; a mismatched owner throws ClassCastException.
        when (ordinal) {
            0 -> {
                val fragment = owner as ReRegistrationFragment
                val viewModel = fragment
                    .viewModel as ReRegistrationViewModelBase
                viewModel.setCheckboxChecked(isChecked)
            }

            else -> {
                val fragment = owner as RobotRiskManagementFragment
                fragment.viewModel.setProfitLimitEnabled(enabled = isChecked)
            }
        }
    }
}
