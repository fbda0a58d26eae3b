/*
 * Copies each edited text into the fragment's view model, cast to TextInputViewModel, and ignores
 * the before and during callbacks.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(
    val fragment: BindingBackPressFragment<WebActionBuilderCoreImpl, TextChangeWatcher>,
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // A null editable gives the string "null".
        val value = editable.toString()
        (this.fragment.viewModel!! as TextInputViewModel).text.value = value
    }
}
