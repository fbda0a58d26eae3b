package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.api.resources.IndicatorRadioGroup
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding of layout/registration_and_login_fragment; RegistrationAndLoginView looks the views up
 * and builds it.
 */
class RegistrationLayoutBinding(
    private val rootView: FrameLayout,
    val emailEditText: AppCompatEditText,
    val emailHint: HintBinding,
    val emailTextInputLayout: TextInputLayout,
    val fullScreenLoading: ConstraintLayout,
    val loginButton: MaterialButton,
    val loginForgotPasswordTextButton: TextView,
    val loginHeader: TextView,
    val loginTitle: TextView,
    val passwordEditText: AppCompatEditText,
    val passwordHint: HintBinding,
    val passwordTextInputLayout: TextInputLayout,
    val radioGroup: IndicatorRadioGroup,
    val registrationAgreementCheckBox: MaterialCheckBox,
    val registrationAgreementText: TextView,
    val registrationAndLoginBlockingView: View,
    val registrationAndLoginLoadingProgressBar: SpinKitView,
    val registrationButton: MaterialButton,
    val registrationHeader: TextView,
    val registrationMotionContainer: MotionLayout,
    val registrationSocLoginCloseImageButton: ImageView,
    val registrationSocLoginLoadingImage: ImageView,
    val registrationSocLoginLoadingProgressBar: ProgressBar,
    val registrationSocLoginLoadingText: TextView,
    val registrationSocLoginLoggedProgressBar: SpinKitView,
    val registrationSocialGoogleButton: MaterialButton,
    val registrationTitle: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
