package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.api.resources.IndicatorRadioGroup
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of the combined registration and login screen (RegistrationAndLoginView over
 * layout/registration_and_login_fragment) as AuthorizationFragmentBase uses them: valid from
 * [createView] until [clearBinding]. The motion container slides between the registration and the
 * login form; the soc-login views make the overlay shown while a social sign-in runs. As the email
 * and password form it shows the email's and the password's fields with their hint cards; its
 * Google button starts the native social sign-in.
 */
interface GeneralAuthViewBinding : EmailAndPasswordBinding, SocialAuthBinding {
    val root: FrameLayout
    val passwordCard: CardView
    val emailCard: CardView
    val passwordHintText: TextView
    val passwordTextInputLayout: TextInputLayout
    val passwordEditText: EditText
    val emailTextInputLayout: TextInputLayout
    val emailEditText: EditText
    val registrationAndLoginBlockingView: View
    val registrationAndLoginLoadingProgressBar: View
    val registrationMotionContainer: ViewGroup
    val registrationSocLoginLoadingImage: ImageView
    val registrationSocLoginCloseImageButton: ImageView
    val registrationSocLoginLoadingProgressBar: ProgressBar
    val registrationSocLoginLoadingText: TextView
    val registrationSocLoginLoggedProgressBar: SpinKitView
    val loginHeader: TextView
    val socialButton: Button?
    val registrationSocialGoogleButton: MaterialButton
    val loginButton: MaterialButton
    val loginForgotPasswordTextButton: TextView
    val fullScreenLoading: ConstraintLayout
    val registrationAgreementCheckBox: MaterialCheckBox
    val registrationButton: MaterialButton
    val registrationHeader: TextView
    val registrationTitle: TextView
    val loginTitle: TextView
    val registrationAgreementText: TextView
    val radioGroup: IndicatorRadioGroup

    fun clearBinding()

    override fun onDestroyView() = clearBinding()

    override fun clickTarget(): View = emailTextInputLayout

    override fun editText(): EditText = emailEditText

    override fun hintView(): View = emailCard

    override fun inputLayout(): TextInputLayout = emailTextInputLayout

    override val rootBinding: ViewBinding get() = ViewBinding { root }

    override val passwordInput: EditText get() = passwordEditText

    override val passwordLayout: TextInputLayout get() = passwordTextInputLayout

    override val passwordView: View get() = passwordCard

    override val passwordRulesView: TextView get() = passwordHintText

    override fun authButton(): View = registrationSocialGoogleButton

    override val loadingView: View? get() = registrationAndLoginLoadingProgressBar

    override val contentView: View get() = registrationMotionContainer
}

/** The combined screen's views under the name RegistrationAndLoginView implements them by. */
typealias BindingProvider2 = GeneralAuthViewBinding
