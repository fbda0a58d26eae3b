package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.api.resources.IndicatorRadioGroup
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding of layout/registration_fragment: email and password fields with their hint cards, the
 * agreement checkbox, the register and Google buttons, and the social sign-in loading overlay;
 * the header, the agreement's text with its links, the currency row and the register button's
 * progress. The "have an account" button is in some layouts only.
 */
class RegistrationBinding(
    private val rootView: FrameLayout,
    val emailTextInputLayout: TextInputLayout,
    val emailEditText: EditText,
    val emailHint: HintBinding,
    val passwordTextInputLayout: TextInputLayout,
    val passwordEditText: EditText,
    val passwordHint: HintBinding,
    val registrationAgreementCheckBox: MaterialCheckBox,
    val registrationButton: MaterialButton,
    val registrationSocialGoogleButton: MaterialButton,
    val registrationAndLoginBlockingView: View,
    val fullScreenLoading: ConstraintLayout,
    val registrationSocLoginLoadingImage: ImageView,
    val registrationSocLoginLoadingText: TextView,
    val registrationSocLoginLoadingProgressBar: ProgressBar,
    val registrationSocLoginLoggedProgressBar: SpinKitView,
    val registrationSocLoginCloseImageButton: ImageView,
    val registrationHeader: TextView,
    val registrationAgreementText: TextView,
    val registrationLoadingProgressBar: ProgressBar,
    val radioGroup: IndicatorRadioGroup?,
    val registrationHaveAccButton: MaterialButton?,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RegistrationBinding =
            bind(inflater.inflate(R.layout.registration_fragment, parent, attachToParent))

        fun bind(view: View): RegistrationBinding = RegistrationBinding(
            view as FrameLayout,
            view.findViewById(R.id.emailTextInputLayout)!!,
            view.findViewById(R.id.emailEditText)!!,
            HintBinding.bind(view.findViewById(R.id.emailHint)!!),
            view.findViewById(R.id.passwordTextInputLayout)!!,
            view.findViewById(R.id.passwordEditText)!!,
            HintBinding.bind(view.findViewById(R.id.passwordHint)!!),
            view.findViewById(R.id.registrationAgreementCheckBox)!!,
            view.findViewById(R.id.registrationButton)!!,
            view.findViewById(R.id.registrationSocialGoogleButton)!!,
            view.findViewById(R.id.registrationAndLoginBlockingView)!!,
            view.findViewById(R.id.fullScreenLoading)!!,
            view.findViewById(R.id.registrationSocLoginLoadingImage)!!,
            view.findViewById(R.id.registrationSocLoginLoadingText)!!,
            view.findViewById(R.id.registrationSocLoginLoadingProgressBar)!!,
            view.findViewById(R.id.registrationSocLoginLoggedProgressBar)!!,
            view.findViewById(R.id.registrationSocLoginCloseImageButton)!!,
            view.findViewById(R.id.registrationHeader)!!,
            view.findViewById(R.id.registrationAgreementText)!!,
            view.findViewById(R.id.registrationLoadingProgressBar)!!,
            view.findViewById(R.id.radio_group),
            view.findViewById(R.id.registrationHaveAccButton),
        )
    }
}
