package unnamed

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.withResumed
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of a one-field form screen as BaseFieldFragment uses them: the field's [editText] in
 * its [inputLayout], the [hintView] shown on an error, and the [clickTarget] that focuses the field.
 */
interface FieldBinding : BindingProvider {
    fun clickTarget(): View

    fun editText(): EditText

    fun hintView(): View

    fun inputLayout(): TextInputLayout
}

/** Suspends until the fragment is resumed (at once when it already is). */
suspend fun Fragment.repeatOnReady() = lifecycle.withResumed {}

/** Sets [text] unless the field already holds it, keeping the cursor at its end. */
fun EditText.setTextIfChanged(text: String) {
    if (this.text.toString() == text) return
    setText(text)
    setSelection(text.length)
}
