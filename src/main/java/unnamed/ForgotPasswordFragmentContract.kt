package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * The forgot-password screen's views as its fragment uses them (ForgotPasswordFragmentView holds
 * them over ForgotPasswordBinding): valid from [inflate] until [onDestroyView]. As the screen's
 * [FieldBinding] the email field is the one field, its hint card shows on an error.
 */
interface ForgotPasswordFragmentContract : FieldBinding {
    val container: ViewGroup
    val root: FrameLayout
    val toolbar: Toolbar
    val emailEditText: EditText
    val emailInputLayout: TextInputLayout
    val resetButton: MaterialButton
    override val loadingView: View
    val hintCard: CardView

    fun inflate(inflater: LayoutInflater, container: ViewGroup?): View

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = inflate(inflater, container)

    override fun onDestroyView()

    override fun clickTarget(): View = emailInputLayout

    override fun editText(): EditText = emailEditText

    override fun hintView(): View = hintCard

    override fun inputLayout(): TextInputLayout = emailInputLayout
}
