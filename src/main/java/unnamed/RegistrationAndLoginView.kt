/*
 * Inflates the registration and login layout, checks that every required child view exists, and
 * keeps them in a RegistrationLayoutBinding that the overridden properties read. createView must
 * run before any property is read. clearBinding drops the views, after which reads fail again. A
 * missing view aborts createView with a NullPointerException naming that view's resource, so a
 * layout lacking any listed id never yields a partial binding. socialButton is the one property
 * not backed by the binding; it is always null.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.api.resources.IndicatorRadioGroup
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputLayout

/**
 * Implements BindingProvider2 by reading from the stored binding; it holds no other state.
 */
class RegistrationAndLoginView : BindingProvider2 {
    /**
     * Looks the views up in a fixed order; the first missing one stops the search and is the one
     * reported, even if later ones are missing too.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The view is inflated with attachToRoot false, so adding the returned root to parent is
        // left to the caller.
        val view = inflater.inflate(R.layout.registration_and_login_fragment, parent, false)
        // Id of the view looked up last; reported when that view is missing
        var id = R.id.emailEditText
        // Each return@bind leaves only this labelled block, not createView, so control falls
        // through to the throw below with id still holding the failed lookup.
        run bind@{
            val emailEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind
            id = R.id.emailHint
            val emailHintView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            // The hint is wrapped in its own HintBinding rather than stored raw; passwordCard and
            // emailCard later read that binding's root.
            val emailHint = HintBinding.bind(emailHintView)
            id = R.id.emailTextInputLayout
            val emailTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind
            id = R.id.full_screen_loading
            val fullScreenLoading = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.loginButton
            val loginButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = R.id.loginButtonFrame
            // Some lookups keep no result: those views must exist, but they are not passed to the
            // binding.
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.login_forgot_password_text_button
            val loginForgotPasswordTextButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.login_header
            val loginHeader = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.login_title
            val loginTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.passwordEditText
            val passwordEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind
            id = R.id.passwordHint
            val passwordHintView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val passwordHint = HintBinding.bind(passwordHintView)
            id = R.id.passwordTextInputLayout
            val passwordTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind
            id = R.id.radio_group
            val radioGroup = ViewBindings.findChildViewById<IndicatorRadioGroup>(view, id) ?: return@bind
            id = R.id.registration_agreement_check_box
            val registrationAgreementCheckBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, id) ?: return@bind
            id = R.id.registration_agreement_container
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.registration_agreement_text
            val registrationAgreementText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.registration_and_login_barrier
            ViewBindings.findChildViewById<Barrier>(view, id) ?: return@bind
            id = R.id.registration_and_login_blocking_view
            val registrationAndLoginBlockingView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.registration_and_login_button_separator_left
            ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.registration_and_login_button_separator_or
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.registration_and_login_button_separator_right
            ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.registration_and_login_loading_frame
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.registration_and_login_loading_progress_bar
            val registrationAndLoginLoadingProgressBar = ViewBindings.findChildViewById<SpinKitView>(view, id) ?: return@bind
            // The inflated root itself is cast to FrameLayout, which throws ClassCastException
            // rather than the missing-view error if the layout's top element is of another type.
            val root = view as FrameLayout
            id = R.id.registration_and_login_slider
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.registrationButton
            val registrationButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = R.id.registrationButtonFrame
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.registration_header
            val registrationHeader = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.registration_motion_container
            val registrationMotionContainer = ViewBindings.findChildViewById<MotionLayout>(view, id) ?: return@bind
            id = R.id.registration_soc_login_close_image_button
            val registrationSocLoginCloseImageButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.registration_soc_login_loading_image
            val registrationSocLoginLoadingImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.registration_soc_login_loading_progress_bar
            val registrationSocLoginLoadingProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind
            id = R.id.registration_soc_login_loading_text
            val registrationSocLoginLoadingText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.registration_soc_login_logged_progress_bar
            val registrationSocLoginLoggedProgressBar = ViewBindings.findChildViewById<SpinKitView>(view, id) ?: return@bind
            id = R.id.registration_social_google_button
            val registrationSocialGoogleButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = R.id.registration_title
            val registrationTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            // Arguments are positional and must follow RegistrationLayoutBinding's parameter
            // order; views of the same type, such as the many TextViews, would be swapped silently
            // if misordered.
            binding = RegistrationLayoutBinding(
                root, emailEditText, emailHint, emailTextInputLayout, fullScreenLoading,
                loginButton, loginForgotPasswordTextButton, loginHeader, loginTitle, passwordEditText, passwordHint,
                passwordTextInputLayout, radioGroup, registrationAgreementCheckBox, registrationAgreementText,
                registrationAndLoginBlockingView, registrationAndLoginLoadingProgressBar, registrationButton,
                registrationHeader, registrationMotionContainer, registrationSocLoginCloseImageButton,
                registrationSocLoginLoadingImage, registrationSocLoginLoadingProgressBar,
                registrationSocLoginLoadingText, registrationSocLoginLoggedProgressBar,
                registrationSocialGoogleButton, registrationTitle
            )
            // This is the only way out of createView without an exception, and the binding is
            // stored just before it.
            return root
        }
        // getResourceName turns the numeric id into its full resource name for the message; it
        // throws Resources.NotFoundException if the id has no name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * After this, every binding-backed property throws on access until createView runs again.
     */
    override fun clearBinding() {
        binding = null
    }

    /**
     * Each getter asserts the binding with !!, so reading it before createView or after
     * clearBinding throws NullPointerException rather than returning null.
     */
    override val root: FrameLayout
        get() = binding!!.root
    /**
     * The card views come from the hint bindings' roots, not from the top-level layout.
     */
    override val passwordCard: CardView
        get() = binding!!.passwordHint.root
    override val emailCard: CardView
        get() = binding!!.emailHint.root
    /**
     * Text inside the password hint card, reached through its nested binding.
     */
    override val passwordHintText: TextView
        get() = binding!!.passwordHint.hintText
    override val passwordTextInputLayout: TextInputLayout
        get() = binding!!.passwordTextInputLayout
    /**
     * Typed as EditText although the layout holds an AppCompatEditText, which is a subclass.
     */
    override val passwordEditText: EditText
        get() = binding!!.passwordEditText
    override val emailTextInputLayout: TextInputLayout
        get() = binding!!.emailTextInputLayout
    override val emailEditText: EditText
        get() = binding!!.emailEditText
    override val registrationAndLoginBlockingView: View
        get() = binding!!.registrationAndLoginBlockingView
    /**
     * Exposed as plain View and ViewGroup types, so callers see only those members of the
     * SpinKitView and MotionLayout behind them.
     */
    override val registrationAndLoginLoadingProgressBar: View
        get() = binding!!.registrationAndLoginLoadingProgressBar
    override val registrationMotionContainer: ViewGroup
        get() = binding!!.registrationMotionContainer
    override val registrationSocLoginLoadingImage : ImageView
        get() = binding!!.registrationSocLoginLoadingImage
    override val registrationSocLoginCloseImageButton : ImageView
        get() = binding!!.registrationSocLoginCloseImageButton
    override val registrationSocLoginLoadingProgressBar : ProgressBar
        get() = binding!!.registrationSocLoginLoadingProgressBar
    override val registrationSocLoginLoadingText : TextView
        get() = binding!!.registrationSocLoginLoadingText
    override val registrationSocLoginLoggedProgressBar : SpinKitView
        get() = binding!!.registrationSocLoginLoggedProgressBar
    override val loginHeader : TextView
        get() = binding!!.loginHeader
    /**
     * Always null: no view is looked up for it, and the Google button is exposed separately below.
     */
    override val socialButton: Button?
        get() = null
    override val registrationSocialGoogleButton : MaterialButton
        get() = binding!!.registrationSocialGoogleButton
    override val loginButton: MaterialButton
        get() = binding!!.loginButton
    override val loginForgotPasswordTextButton: TextView
        get() = binding!!.loginForgotPasswordTextButton
    override val fullScreenLoading: ConstraintLayout
        get() = binding!!.fullScreenLoading

    /**
     * Holds every required view between createView and clearBinding; null outside that span.
     */
    private var binding: RegistrationLayoutBinding? = null
    /** The views AuthorizationFragmentBase reaches beside the form's. */
    override val registrationAgreementCheckBox : MaterialCheckBox
        get() = binding!!.registrationAgreementCheckBox
    override val registrationButton : MaterialButton
        get() = binding!!.registrationButton
    /**
     * These one-line getters behave like the ones above, failing on a null binding.
     */
    override val registrationHeader: TextView get() = binding!!.registrationHeader
    override val registrationTitle: TextView get() = binding!!.registrationTitle
    override val loginTitle: TextView get() = binding!!.loginTitle
    override val registrationAgreementText: TextView get() = binding!!.registrationAgreementText
    override val radioGroup: IndicatorRadioGroup get() = binding!!.radioGroup
}
