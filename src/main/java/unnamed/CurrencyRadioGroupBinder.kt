/*
 * Fills an IndicatorRadioGroup with one RadioIndicatorButton per registration currency, or
 * collapses the group when the option is disabled. bind first checks the enabled flag. It then
 * grows or shrinks the group's children to match the list length. Finally it labels each button,
 * restores its checked state on the view's message queue and attaches a fresh listener. The
 * callback passed to bind is kept in onCurrencyChecked, so those listeners, which receive this
 * binder, can report a choice later.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children

import com.api.resources.IndicatorRadioGroup
import com.api.resources.RadioIndicatorButton

abstract class CurrencyRadioGroupBinder constructor(val context: Context) : CurrencyGroupViewUseCase {
    /**
     * Null until bind runs with the option enabled; each enabled bind overwrites it.
     */
    var onCurrencyChecked: ((RegistrationCurrency) -> Unit) ? = null
    override fun bind(
        group: IndicatorRadioGroup,
        currencies: List<RegistrationCurrency>,
        onCurrencyChecked: (RegistrationCurrency) -> Unit
    ) {
        // The cast requires every concrete binder to also be a ContextAwareOption. When disabled,
        // the group is hidden by zeroing its height and its parent's padding, and no callback or
        // children are set.
        if(!(this as ContextAwareOption).enabled) {
            val layoutParams: ViewGroup.LayoutParams = group.layoutParams
            (group.parent as View)
                .setPadding(0, 0, 0, 0)
            layoutParams.height = 0
            group.layoutParams = layoutParams
            return
        }
        this.onCurrencyChecked = onCurrencyChecked

        when {
            group.childCount > currencies.size -> {
                // Extra children are dropped from the front: with 5 children and 3 currencies, the
                // first 2 are removed and the last 3 are reused.
                group.removeViews(0, group.childCount - currencies.size)
            }
            group.childCount < currencies.size -> {
                // Missing buttons are appended: 1 child and 3 currencies gives 2 new buttons, each
                // of zero width and weight 1 so they share the row equally, with the same margin
                // on all sides.
                repeat(currencies.size - group.childCount) {
                    group.addView(
                        RadioIndicatorButton(
                            context = context
                        ).apply {
                            layoutParams = LinearLayout
                                .LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                                .also { layoutParams ->
                                    val marginValue = context
                                        .resources
                                        .getDimensionPixelSize(R.dimen.registration_margin_currency)
                                    layoutParams.setMargins(
                                        marginValue,
                                        marginValue,
                                        marginValue,
                                        marginValue
                                    )
                                    layoutParams.weight = 1.0f
                                }
                        }
                    )
                }
            }
        }
        group
            .children
            .filter { it is RadioIndicatorButton }
            .toList()
            .forEachIndexed { index, view ->
                (view as RadioIndicatorButton).also { indicator ->
                    currencies[index].let { registrationCurrency ->
                        indicator.text.setText(registrationCurrency.visibleName)
                        // Posting runs this after pending work on the view's handler; a selected
                        // currency is both checked and clicked.
                        indicator.post {
                            indicator.text.isChecked = registrationCurrency.isSelected
                            if (registrationCurrency.isSelected) indicator.performClick()
                        }
                        // The listener is given this binder, so a checked button can reach the
                        // onCurrencyChecked stored above; a reused button drops its earlier one.
                        indicator.clearOnCheckedChangeListeners()
                        indicator.addOnCheckedChangeListener(
                            CurrencySelectionListener(
                                this,
                                registrationCurrency
                            )
                        )
                    }
                }
            }

    }
}
