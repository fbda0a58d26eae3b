/*
 * Passes the selection of one currency view to the owner's onCurrencyChecked callback, ignoring
 * deselection and a null callback.
 */
package unnamed

import android.view.View
import com.api.resources.SelectableView

class CurrencySelectionListener(
        val owner: CurrencyRadioGroupBinder,
        val currency: RegistrationCurrency
) : SelectableView.OnSelectedChangeListener {
    override fun onSelectedChanged(view: View, selected: Boolean) {
        if (selected) {
            owner.onCurrencyChecked?.invoke(currency)
        }
    }
}
