package unnamed

import android.widget.CompoundButton
import kotlinx.coroutines.launch

class CheckedChangeHandler(
    private val model: ParamsDialog,
    private val params: BetConfirmParams
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        // onCheckedChanged cannot suspend, so the emit runs in a coroutine on the model's scope.
        scopeOf(model).launch {
            params.orderTypeMarket.emit(checked)
        }
    }
}
