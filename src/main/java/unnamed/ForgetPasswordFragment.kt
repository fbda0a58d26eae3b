/*
 * Drives a password-reset screen: tapping resetButton sends the current emailEditText text to the
 * view model as a ResetPassword event, and field errors are shown through hintCard and
 * emailInputLayout. showValidState swaps the button label for loadingView and disables the button,
 * and showInvalidState reverses this; savedText is the state they share. onViewCreated focuses the
 * email field, then runs setupListeners, the base flow collectors and the loading collector, in
 * that order.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

abstract class ForgetPasswordFragment<VM : EmailEntryViewModel>(
  override val bindingProvider: ForgotPasswordFragmentContract,
  private val activityOnBackPressedProvider: BackPressHandler,
) : BaseFieldFragment<VM>(bindingProvider) {

  /**
   * Each showValidState call overwrites this with the button's current text, so calls must
   * alternate with showInvalidState or the cleared label is what gets saved.
   */
  private var savedText: String? = null

  final override val backgroundColorRes: Int? = R.color.toolbarBackground

  final override fun handleEvent(fieldError: FieldError) {
    bindingProvider.run {
      showError(hintCard, emailInputLayout)
    }
  }

  /**
   * Keeps resetButton's text before clearing it so showInvalidState can put it back. It stays disabled
   * and empty while this state is shown.
   */
  final override fun showValidState() {
    bindingProvider.run {
      savedText = resetButton.text.toString()
      loadingView.visibility = View.VISIBLE
      resetButton.isEnabled = false
      resetButton.text = ""
    }
  }

  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindingProvider.emailEditText.requestFocus()
    setupListeners()
    super.initFlowCollectors()
    // Collected only while the view lifecycle is at least STARTED, and every loading value is
    // handed to the base class.
    viewModel.isLoading.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
      super.initFunctionalityForLoadingProcess(it)
    }

    bindingProvider.toolbar.setBackNavigation(requireActivity() as AppCompatActivity)
  }

  /**
   * Text is restored only if showValidState saved some earlier. Otherwise resetButton keeps whatever text
   * it has now.
   */
  final override fun showInvalidState() {
    bindingProvider.run {
      loadingView.visibility = View.GONE
      resetButton.isEnabled = true
      val textView = resetButton
      savedText?.let { textView.setText(it) }
    }
  }

  override fun setClickListener() {
    super.setClickListener()
    bindingProvider.resetButton.setOnClickListener {
      // The email is read when the click happens, not when the listener is set.
      val resetPasswordEvent = ForgetPasswordEvent.ResetPassword(bindingProvider.emailEditText.text.toString())
      viewModel.onEvent(resetPasswordEvent)
    }
  }

  final override fun setupListeners() {
    super.setupListeners()
    viewModel.run {
      // The emitted value is ignored: each emission of emailFlow only triggers handleBackPress.
      emailFlow.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
        activityOnBackPressedProvider.handleBackPress()
      }
    }
  }
}
