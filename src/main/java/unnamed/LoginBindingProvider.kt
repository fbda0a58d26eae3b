package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * The log-in screen's views (layout/login_fragment) as LoginFragmentBase uses them, valid from
 * [createView] until [onDestroyView]: the email and password form with their hint cards, the title,
 * the log-in button with its progress, the register and Google buttons, and the waits.
 */
class LoginBindingProvider : EmailAndPasswordBinding, SocialAuthBinding {
    private var rootView: View? = null

    private fun <T : View> view(id: Int): T = checkNotNull(rootView) { "login view not created" }.findViewById(id)!!

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.login_fragment, container, false).also { rootView = it }

    override fun onDestroyView() {
        rootView = null
    }

    override val rootBinding: ViewBinding get() = checkNotNull(rootView).let { root -> ViewBinding { root } }
    override val passwordInput: EditText get() = view(R.id.loginPasswordInput)
    override val passwordLayout: TextInputLayout get() = view(R.id.loginPasswordLayout)
    override val passwordView: View get() = view(R.id.loginPasswordHint)
    override val passwordRulesView: TextView get() = passwordView.findViewById(R.id.hintText)!!
    override val loadingView: View get() = view(R.id.loginLoadingView)
    override val contentView: View get() = view(R.id.loginContent)

    override fun clickTarget(): View = inputLayout()
    override fun editText(): EditText = view(R.id.loginEmailInput)
    override fun hintView(): View = emailView
    override fun inputLayout(): TextInputLayout = view(R.id.loginEmailLayout)
    override fun authButton(): View = socialButton

    val emailView: View get() = view(R.id.loginEmailHint)
    val titleView: TextView get() = view(R.id.loginTitle)
    val loginButton: MaterialButton get() = view(R.id.loginButton)
    val progressView: View get() = view(R.id.loginButtonProgress)
    val registerButton: View get() = view(R.id.loginRegisterButton)
    val socialButton: View get() = view(R.id.loginGoogleButton)
    val progressBar: View get() = view(R.id.loginProgressBar)
}

/** The log-in screen's views under the names of their two parts: the form and the page. */
typealias LoginFieldBinding = EmailAndPasswordBinding
typealias LoginPageBinding = LoginBindingProvider
