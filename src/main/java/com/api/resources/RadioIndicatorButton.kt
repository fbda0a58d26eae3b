package com.api.resources

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.core.view.children

/** A view the user selects (RadioIndicatorButton); its listeners hear each change of selection. */
interface SelectableView {
    fun interface OnSelectedChangeListener {
        fun onSelectedChanged(view: View, selected: Boolean)
    }
}

/**
 * One currency choice of the registration screens' currency row (IndicatorRadioGroup, filled by
 * CurrencyRadioGroupBinder): its label is [text], a radio button. Checking it unchecks the other
 * choices of the row; a tap anywhere on it checks it.
 */
class RadioIndicatorButton(context: Context) : FrameLayout(context), SelectableView {
    val text = RadioButton(context)
    private val listeners = mutableListOf<SelectableView.OnSelectedChangeListener>()

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        text.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                (parent as? ViewGroup)?.children?.filterIsInstance<RadioIndicatorButton>()
                    ?.filter { it !== this }?.forEach { it.text.isChecked = false }
            }
            listeners.forEach { it.onSelectedChanged(this, checked) }
        }
        setOnClickListener { text.isChecked = true }
    }

    fun addOnCheckedChangeListener(listener: SelectableView.OnSelectedChangeListener) {
        listeners += listener
    }

    fun clearOnCheckedChangeListeners() = listeners.clear()
}
