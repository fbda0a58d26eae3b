/*
 * Forwards each switch toggle to the suspend onSwitchCheckedChangeListener, launched on the
 * dialog's lifecycleScope so the work is cancelled when that lifecycle is destroyed.
 */
package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class CheckedChangeHandler(
    private val model: ParamsDialog,
    private val params: BetConfirmParams
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        model.lifecycleScope.launch {
            params.onSwitchCheckedChangeListener(checked)
        }
    }
}
