/*
 * When the maximum-profit field loses focus, an empty value or one starting with '0' is replaced
 * by "1". The field's text is then passed to setProfitLimitValue inside the view model's
 * launchAction.
 */
package unnamed

import android.view.View

internal class EditTextFocusListener(private val binding: RiskManagementBinding,
                                    private val viewModel : RobotRiskManagementFragment,)
    : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, f: Boolean) {
        binding.maximumProfitValue.let { editText ->
            if (!f) {
                // first() is reached only for non-empty text, because of the short-circuit.
                if (editText.text.isEmpty() || editText.text.first() == '0')
                    editText.setText("1")
                val viewModel = viewModel.viewModel
                val s = editText.text.toString()
                if (s.isNotEmpty())
                    viewModel.launchAction {
                        viewModel.setProfitLimitValue(s)
                    }
            }

        }
    }
}
