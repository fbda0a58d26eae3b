package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** What a button of EditTextDialog does with the text entered in its field. */
typealias Column<T> = (T) -> Unit

/** The text entered in EditTextDialog's field. */
typealias DialogEditText = String

/**
 * EditTextDialog's buttons: [type] 0 is the active button (its action with the entered text, then
 * the dialog closes where the params say so), any other the passive one (its action with the
 * text, then the dialog closes).
 */
class DialogButtonListener(
    private val type: Int,
    private val dialog: EditTextDialog,
    private val binding: DialogWithEdittextBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val params = dialog.editTextData
        val text: DialogEditText = binding.edittext.text?.toString().orEmpty()
        if (type == 0) {
            params.secondaryAction()
            params.activeActionEditText?.invoke(text)
            if (params.shouldCloseOnActiveAction) dialog.dismiss()
        } else {
            params.passiveAction()
            params.passiveActionEditText?.invoke(text)
            dialog.dismiss()
        }
    }
}

/** Keeps EditTextDialog's active button enabled only while the field holds text. */
class EditTextWatcher(private val binding: DialogWithEdittextBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        binding.activeBtn.isEnabled = !s.isNullOrBlank()
    }
}
