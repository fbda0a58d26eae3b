package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

abstract class ForgetPasswordFragment<VM : EmailEntryViewModel>(
  private val bindingProvider: ForgotPasswordFragmentContract,
  private val activityOnBackPressedProvider: BackPressHandler,
) : BaseFieldFragment<VM>(contract = bindingProvider) {

  private var savedText: String? = null

  final override val backgroundColorRes: Int? = R.color.toolbarBackground

  final override fun handleEvent(fieldError: FieldValidation) {
    bindingProvider.run {
      showError(a0(), W())
    }
  }

  /**
   * Keeps B()'s text before clearing it so showInvalidState can put it back. B() stays disabled
   * and empty while this state is shown.
   */
  final override fun showValidState() {
    bindingProvider.run {
      savedText = B().text.toString()
      f().visibility = View.VISIBLE
      B().isEnabled = false
      B().text = ""
    }
  }

  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindingProvider.b().requestFocus()
    setupListeners()
    super.initFlowCollectors()
    viewModel.isLoading.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
      super.initFunctionalityForLoadingProcess(it)
    }

    // Throws ClassCastException if the host activity is not an AppCompatActivity.
    bindingProvider.h().setBackNavigation(requireActivity() as AppCompatActivity)
  }

  /**
   * Text is restored only if showValidState saved some earlier. Otherwise B() keeps whatever text
   * it has now.
   */
  final override fun showInvalidState() {
    bindingProvider.run {
      f().visibility = View.GONE
      B().isEnabled = true
      val textView = B()
      savedText?.let { textView.setText(it) }
    }
  }

  override fun setClickListener() {
    super.setClickListener()
    bindingProvider.B().setOnClickListener {
      val resetPasswordEvent = ForgetPasswordEvent.ResetPassword(bindingProvider.W().text.toString())
      viewModel.onEvent(resetPasswordEvent)
    }
  }

  final override fun setupListeners() {
    super.setupListeners()
    viewModel.run {
      // Every emission triggers a back press, whatever its value. Emissions are handled only while
      // the view is at least STARTED.
      eventHolder.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
        activityOnBackPressedProvider.handleBackPress()
      }
    }
  }
}
