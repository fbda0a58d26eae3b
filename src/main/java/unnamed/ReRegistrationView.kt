/*
 * Inflates the re-registration layout and exposes its views through the
 * RegistrationFragmentContract properties. inflate looks up each required child in a fixed order,
 * stores them all in one RegistrationFragmentBinding and returns the root; the first missing child
 * aborts with an exception naming its resource id. Every property reads through the nullable
 * binding with !!, so inflate must run before any property is read, and none may be read after
 * clearBinding. Calling inflate again replaces the previous binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.api.resources.CenteredToolbar
import com.api.resources.IndicatorRadioGroup
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ReRegistrationView : RegistrationFragmentContract {

  /**
   * Both error-label cards come from nested HintBinding objects: this is the root of the password
   * label, and prehintTextView below is that same label's hint text.
   */
  override val passwordCardView: CardView
    get() = binding!!.activationPasswordErrorLabel.root

  override val prehintTextView: TextView
    get() = binding!!.activationPasswordErrorLabel.hintText

  /**
   * Null before inflate succeeds and after clearBinding; while null, every getter in this class
   * throws NullPointerException from the !! operator.
   */
  var binding: RegistrationFragmentBinding? = null

  /**
   * rootView and rootLayout return the same object, the root that inflate cast to FrameLayout.
   */
  override val rootView: ViewGroup
    get() = binding!!.root

  override val emailTextInputLayout: TextInputLayout
    get() = binding!!.emailTextInputLayout

  override val passwordTextInputLayout: TextInputLayout
    get() = binding!!.passwordTextInputLayout

  override val emailEditText: EditText
    get() = binding!!.emailEditText

  override val passwordEditText: EditText
    get() = binding!!.passwordEditText

  override val reRegistrationBlockingView: View
    get() = binding!!.reRegistrationBlockingView

  override val rootLayout: FrameLayout
    get() = binding!!.root

  override val emailCardView: CardView
    get() = binding!!.activationEmailErrorLabel.root

  /**
   * Not part of the contract; these two give users of this class direct access to the checkbox and
   * the registration button.
   */
  val licenceCheckBox: MaterialCheckBox
    get() = binding!!.licenceCheckBox

  val reRegistrationButton: MaterialButton
    get() = binding!!.reRegistrationRegistrationButton

  /**
   * Each nested if allows the next lookup only when the previous view was found, so the first
   * missing view stops the search and its id is the only one written to id before the throw below.
   */
  override fun inflate(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): View {
    // With attachToRoot false the root is returned unattached; container only supplies layout
    // parameters for it.
    val root = inflater.inflate(R.layout.re_registration_fragment, container, false)
    // Id of the first required child view that could not be found
    val id: Int
    // Example: if activation_email_error_label is found but activation_password_error_label is
    // not, that second check's else branch sets id to the password label's id and no later lookups
    // run.
    val emailActivationErrorLabel =
      ViewBindings.findChildViewById<View>(root, R.id.activation_email_error_label)
    if (emailActivationErrorLabel != null) {
      // HintBinding.bind wraps the found label so the card and hint text getters can reach its
      // root and hintText later.
      val activationEmailErrorLabel = HintBinding.bind(emailActivationErrorLabel)
      val passwordActivationErrorLabel =
        ViewBindings.findChildViewById<View>(root, R.id.activation_password_error_label)
      if (passwordActivationErrorLabel != null) {
        val activationPasswordErrorLabel = HintBinding.bind(passwordActivationErrorLabel)
        val emailEditText =
          ViewBindings.findChildViewById<TextInputEditText>(root, R.id.emailEditText)
        if (emailEditText != null) {
          val emailTextInputLayout =
            ViewBindings.findChildViewById<TextInputLayout>(root, R.id.emailTextInputLayout)
          if (emailTextInputLayout != null) {
            val licenceCheckBox =
              ViewBindings.findChildViewById<MaterialCheckBox>(root, R.id.licenceCheckBox)
            if (licenceCheckBox != null) {
              val passwordEditText =
                ViewBindings.findChildViewById<TextInputEditText>(root, R.id.passwordEditText)
              if (passwordEditText != null) {
                val passwordTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(
                  root,
                  R.id.passwordTextInputLayout
                )
                if (passwordTextInputLayout != null) {
                  val radioGroup =
                    ViewBindings.findChildViewById<IndicatorRadioGroup>(root, R.id.radio_group)
                  if (radioGroup != null) {
                    val reRegistrationAppBarLayout = ViewBindings.findChildViewById<AppBarLayout>(
                      root,
                      R.id.re_registration_app_bar_layout
                    )
                    if (reRegistrationAppBarLayout != null) {
                      val reRegistrationBlockingView = ViewBindings.findChildViewById<View>(
                        root,
                        R.id.re_registration_blocking_view
                      )
                      if (reRegistrationBlockingView != null) {
                        val reRegistrationLoadingSpinKitView =
                          ViewBindings.findChildViewById<SpinKitView>(
                            root,
                            R.id.re_registration_loading_spin_kit_view
                          )
                        if (reRegistrationLoadingSpinKitView != null) {
                          val reRegistrationRegistrationButton =
                            ViewBindings.findChildViewById<MaterialButton>(
                              root,
                              R.id.re_registration_registration_button
                            )
                          if (reRegistrationRegistrationButton != null) {
                            val reRegistrationRoot =
                              ViewBindings.findChildViewById<ConstraintLayout>(
                                root,
                                R.id.re_registration_root
                              )
                            if (reRegistrationRoot != null) {
                              val reRegistrationTitle =
                                ViewBindings.findChildViewById<AppCompatTextView>(
                                  root,
                                  R.id.re_registration_title
                                )
                              if (reRegistrationTitle != null) {
                                val reRegistrationToolbar =
                                  ViewBindings.findChildViewById<CenteredToolbar>(
                                    root,
                                    R.id.re_registration_toolbar
                                  )
                                if (reRegistrationToolbar != null) {
                                  val registrationAgreementText =
                                    ViewBindings.findChildViewById<TextView>(
                                      root,
                                      R.id.registrationAgreementText
                                    )
                                  if (registrationAgreementText != null) {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a FrameLayout; binding is only assigned after every
                                    // lookup succeeds, so a failed inflate leaves the earlier
                                    // binding value unchanged.
                                    binding = RegistrationFragmentBinding(
                                      root = root as FrameLayout,
                                      activationEmailErrorLabel = activationEmailErrorLabel,
                                      activationPasswordErrorLabel = activationPasswordErrorLabel,
                                      emailEditText = emailEditText,
                                      emailTextInputLayout = emailTextInputLayout,
                                      licenceCheckBox = licenceCheckBox,
                                      passwordEditText = passwordEditText,
                                      passwordTextInputLayout = passwordTextInputLayout,
                                      radioGroup = radioGroup,
                                      reRegistrationBlockingView =
                                      reRegistrationBlockingView,
                                      reRegistrationLoadingSpinKitView =
                                      reRegistrationLoadingSpinKitView,
                                      reRegistrationRegistrationButton =
                                      reRegistrationRegistrationButton,
                                      reRegistrationTitle = reRegistrationTitle,
                                      reRegistrationToolbar = reRegistrationToolbar,
                                      registrationAgreementText = registrationAgreementText
                                    )
                                    // Only success path; every else branch below falls through to
                                    // the throw.
                                    return root
                                  } else id = R.id.registrationAgreementText
                                } else id = R.id.re_registration_toolbar
                              } else id = R.id.re_registration_title
                            } else id = R.id.re_registration_root
                          } else id = R.id.re_registration_registration_button
                        } else id = R.id.re_registration_loading_spin_kit_view
                      } else id = R.id.re_registration_blocking_view
                    } else id = R.id.re_registration_app_bar_layout
                  } else id = R.id.radio_group
                } else id = R.id.passwordTextInputLayout
              } else id = R.id.passwordEditText
            } else id = R.id.licenceCheckBox
          } else id = R.id.emailTextInputLayout
        } else id = R.id.emailEditText
      } else id = R.id.activation_password_error_label
    } else id = R.id.activation_email_error_label
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    val missingId = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $missingId")
  }

  /**
   * After this, every getter throws until inflate runs again; the views themselves are not
   * touched.
   */
  override fun clearBinding() {
    binding = null
  }
}
