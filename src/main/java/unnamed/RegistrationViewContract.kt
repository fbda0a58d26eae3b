package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout

/**
 * The registration screen's views as its fragment uses them (RegistrationFragmentView holds them
 * over RegistrationBinding): valid from [inflate] until [clearBinding]. The soc-login views make
 * the overlay shown while a social sign-in runs. As the email and password form of the auth
 * screens it shows the email's field and the password's with their hint cards; its Google button
 * starts the native social sign-in.
 */
interface RegistrationViewContract : EmailAndPasswordBinding, SocialAuthBinding {
    val root: FrameLayout
    val container: ViewGroup
    val hintText: TextView
    val hintCard: CardView
    val agreementCard: CardView
    val emailEditText: EditText
    val emailTextInputLayout: TextInputLayout
    val passwordEditText: EditText
    val passwordTextInputLayout: TextInputLayout
    val agreementCheckBox: MaterialCheckBox
    val registrationButton: MaterialButton
    val registrationSocialGoogleButton: MaterialButton
    val registrationAndLoginBlockingView: View
    val fullScreenLoading: ConstraintLayout
    val registrationSocLoginLoadingText: TextView
    val registrationSocLoginLoadingImage: ImageView
    val registrationSocLoginCloseImageButton: ImageView
    val registrationSocLoginLoadingProgressBar: ProgressBar
    val registrationSocLoggedProgressBar: SpinKitView

    fun inflate(inflater: LayoutInflater, container: ViewGroup?): View

    fun clearBinding()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = inflate(inflater, container)

    override fun onDestroyView() = clearBinding()

    override fun clickTarget(): View = emailTextInputLayout

    override fun editText(): EditText = emailEditText

    override fun hintView(): View = agreementCard

    override fun inputLayout(): TextInputLayout = emailTextInputLayout

    override val rootBinding: ViewBinding get() = ViewBinding { root }

    override val passwordInput: EditText get() = passwordEditText

    override val passwordLayout: TextInputLayout get() = passwordTextInputLayout

    override val passwordView: View get() = hintCard

    override val passwordRulesView: TextView get() = hintText

    override fun authButton(): View = registrationSocialGoogleButton

    /** The social sign-in overlay stands for the screen's loading view. */
    override val loadingView: View? get() = fullScreenLoading

    override val contentView: View get() = container
}
