/*
 * Adapts the generated RegistrationBinding to RegistrationViewContract so callers reach
 * registration widgets through the contract, not the binding. inflate must run first: it inflates
 * the layout and stores the binding. Every contract property then reads through that binding.
 * clearBinding ends the window in which those properties are usable.
 */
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

import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout

class RegistrationFragmentView : RegistrationViewContract {

    /**
     * Null before inflate and after clearBinding; the properties below depend on it being set.
     */
    var binding: RegistrationBinding? = null

    /**
     * Each getter uses !!, so reading any contract property outside the inflate-to-clearBinding
     * window throws NullPointerException.
     */
    override val root: FrameLayout
        get() = binding!!.root
    /**
     * Returns the same root FrameLayout as root, so container and root are one view.
     */
    override val container: ViewGroup
        get() = binding!!.root
    override val hintText: TextView
        get() = binding!!.passwordHint.hintText
    override val hintCard: CardView
        get() = binding!!.passwordHint.root
    override val agreementCheckBox: MaterialCheckBox
        get() = binding!!.registrationAgreementCheckBox
    override val registrationButton: MaterialButton
        get() = binding!!.registrationButton
    override val registrationSocialGoogleButton: MaterialButton
        get() = binding!!.registrationSocialGoogleButton
    override val passwordEditText: EditText
        get() = binding!!.passwordEditText
    override val passwordTextInputLayout: TextInputLayout
        get() = binding!!.passwordTextInputLayout
    override val emailTextInputLayout: TextInputLayout
        get() = binding!!.emailTextInputLayout
    override val registrationAndLoginBlockingView: View
        get() = binding!!.registrationAndLoginBlockingView
    override val emailEditText: EditText
        get() = binding!!.emailEditText
    override val fullScreenLoading: ConstraintLayout
        get() = binding!!.fullScreenLoading
    override val registrationSocLoginLoadingText: TextView
        get() = binding!!.registrationSocLoginLoadingText
    override val registrationSocLoginLoadingImage: ImageView
        get() = binding!!.registrationSocLoginLoadingImage
    override val registrationSocLoginCloseImageButton: ImageView
        get() = binding!!.registrationSocLoginCloseImageButton
    override val registrationSocLoginLoadingProgressBar: ProgressBar
        get() = binding!!.registrationSocLoginLoadingProgressBar
    override val registrationSocLoggedProgressBar: SpinKitView
        get() = binding!!.registrationSocLoginLoggedProgressBar
    /**
     * agreementCard resolves to the root of the emailHint include, not a view named for the
     * agreement.
     */
    override val agreementCard: CardView
        get() = binding!!.emailHint.root

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so container only supplies layout params; the caller attaches the
        // returned view.
        val view = inflater.inflate(R.layout.registration_fragment, container, false)
        binding = RegistrationBinding.bind(view)
        return view
    }

    /**
     * Drops the view references, typically when the view is destroyed; property access afterwards
     * throws.
     */
    override fun clearBinding() {
        binding = null
    }
}
