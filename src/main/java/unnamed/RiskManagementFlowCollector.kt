/*
 * Binds maximum-profit info from a flow to two views. The value is shown in an editable field and
 * the currency in a label. Both views become interactive only while the info's enabled flag is
 * set. Collection runs only while the owner is at least in the given lifecycle state.
 */
package unnamed

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectRiskManagement(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<MaximumProfitInfo>,
    binding: AssetParametersBinding,
    part: RobotRiskManagementPart
) = lifecycleOwner.repeatOnLifecycle(state) {
    flow.collect { info ->
        val maximumProfitValue: EditText = binding.maximumProfitValue
        // toLong drops any fraction toward zero, so 12.9 is shown as "12".
        maximumProfitValue.updateText(info.value.toLong().toString())
        // The value field is editable only while the flag is set
        val enabled = info.isEnabled
        // Only the value field gets the activated state. The currency label below follows the same
        // flag for enabled, clickable and focus only.
        maximumProfitValue.isActivated = enabled
        maximumProfitValue.isEnabled = enabled
        maximumProfitValue.isClickable = enabled
        maximumProfitValue.setFocusable(enabled)
        maximumProfitValue.isFocusableInTouchMode = enabled
        val maximumProfitCurrencyValue: TextView = binding.maximumProfitCurrencyValue
        maximumProfitCurrencyValue.updateText(formatCurrency(info.currency))
        maximumProfitCurrencyValue.isEnabled = enabled
        maximumProfitCurrencyValue.isClickable = enabled
        maximumProfitCurrencyValue.setFocusable(enabled)
        maximumProfitCurrencyValue.isFocusableInTouchMode = enabled
    }
}
