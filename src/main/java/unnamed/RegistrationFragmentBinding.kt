package unnamed

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.api.resources.CenteredToolbar
import com.api.resources.IndicatorRadioGroup
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout

/**
 * Binding of layout/re_registration_fragment (ReRegistrationView binds it): the toolbar and title,
 * the email and password fields with their error cards, the currency row, the licence checkbox
 * with the agreement's text, the register button, and the blocking view and spinner shown while
 * the request runs.
 */
class RegistrationFragmentBinding(
    root: FrameLayout,
    val activationEmailErrorLabel: HintBinding,
    val activationPasswordErrorLabel: HintBinding,
    val emailEditText: EditText,
    val emailTextInputLayout: TextInputLayout,
    val licenceCheckBox: MaterialCheckBox,
    val passwordEditText: EditText,
    val passwordTextInputLayout: TextInputLayout,
    val radioGroup: IndicatorRadioGroup,
    val reRegistrationBlockingView: View,
    val reRegistrationLoadingSpinKitView: SpinKitView,
    val reRegistrationRegistrationButton: MaterialButton,
    val reRegistrationTitle: AppCompatTextView,
    val reRegistrationToolbar: CenteredToolbar,
    val registrationAgreementText: TextView,
) : ViewBinding {
    private val rootView = root

    override fun getRoot(): FrameLayout = rootView
}
