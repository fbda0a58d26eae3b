package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * The re-registration screen's views as its fragment uses them (ReRegistrationView holds them):
 * valid from [inflate] until [clearBinding]. As an email and password form it shows the email's
 * error on [emailCardView] and the password's rules on [passwordCardView]'s [prehintTextView].
 */
interface RegistrationFragmentContract : EmailAndPasswordBinding {
    val rootView: ViewGroup
    val rootLayout: FrameLayout
    val emailEditText: EditText
    val emailTextInputLayout: TextInputLayout
    val emailCardView: CardView
    val passwordEditText: EditText
    val passwordTextInputLayout: TextInputLayout
    val passwordCardView: CardView
    val prehintTextView: TextView
    val reRegistrationBlockingView: View

    fun inflate(inflater: LayoutInflater, container: ViewGroup?): View

    fun clearBinding()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = inflate(inflater, container)

    override fun onDestroyView() = clearBinding()

    override fun clickTarget(): View = emailTextInputLayout

    override fun editText(): EditText = emailEditText

    override fun hintView(): View = emailCardView

    override fun inputLayout(): TextInputLayout = emailTextInputLayout

    override val rootBinding: ViewBinding get() = ViewBinding { rootLayout }

    override val passwordInput: EditText get() = passwordEditText

    override val passwordLayout: TextInputLayout get() = passwordTextInputLayout

    override val passwordView: View get() = passwordCardView

    override val passwordRulesView: TextView get() = prehintTextView

    override val contentView: View get() = rootLayout
}

/** The re-registration fragment takes its views under this name. */
typealias ReRegistrationBinding = RegistrationFragmentContract
