/*
 * Runs the login screen on top of the shared authorization fragment by filling in its hooks for
 * field errors, password rules, web-view loading, clicks and flow collectors. All hooks work
 * through one binding object and the inherited view model: clicks go to the view model, and
 * loading flags toggle the login button and progress views. Overrides that call the superclass do
 * so before their own steps.
 */
package unnamed

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle

abstract class LoginFragmentBase(
    bindingProvider: LoginBindingProvider,
    val resourceProvider: ResourceProvider,
    socialLoginWithWebView: SocialLoginWithWebView,
    socialLoginLoadingUseCase: SocialLoginLoadingUseCase,
    activityOnBackPressedProvider: BackPressHandler,
    socialRegisterWithWebView: SocialLoginWithWebView,
    private val highlightedResourcesProvider: HighlightedAgreementProvider,
    captchaDialogUseCase: CaptchaDialogUseCase,
) : AuthorizationFragmentAbstract<LoginViewModel>(
    bindingProvider,
    resourceProvider,
    socialLoginWithWebView,
    socialLoginLoadingUseCase,
    activityOnBackPressedProvider,
    socialRegisterWithWebView,
    captchaDialogUseCase,
) {

    /**
     * This is the same provider handed to the superclass, and fieldBinding and pageBinding return
     * it under two narrower types.
     */
    val binding4: LoginBindingProvider = bindingProvider

    override fun handleEvent(fieldError: FieldError) {
        binding4.run {
            // The fieldError contents are not read, so every field error is shown against
            // emailView and passwordLayout.
            showError(
                hint = emailView,
                inputLayout = passwordLayout
            )
        }
    }

    override fun showPasswordRules() {
        super.showPasswordRules()
        focusInputDeferred()
        binding4.titleView.text = highlightedResourcesProvider.highlight(resourceProvider.getLogInAccountTitle())
    }

    override fun updateWebViewState(isRunning: Boolean) = with(binding4) {
        progressView.isInvisible = !isRunning
        // While running, the button text is emptied so only the progress indicator shows, and it
        // returns to log_in when done.
        loginButton.text = if (isRunning) "" else getString(StringResourceIds.log_in)
        loginButton.isEnabled = !isRunning
        progressBar.isVisible = isRunning
    }

    override fun setClickListener() {
        super.setClickListener()

        with(binding4) {
            loginButton.setOnClickListener { viewModel.onLoginClick() }
            registerButton.setOnClickListener { viewModel.onRegisterClick() }
            // socialButton can be null, so the listener is set only where the layout has one.
            socialButton?.setOnClickListener { showSocialWebView(true) }
        }
    }

    override fun initFlowCollectors() {
        super.initFlowCollectors()

        // The login button stays disabled while loading is in progress.
        viewModel.isLoading.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            binding4.loginButton.setButtonEnabled(!it)
        }

        showSocialWebView(true)
    }

    /** Each time the screen shows, the view model clears the form if asked and fills in a saved e-mail. */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    fun fieldBinding(): LoginFieldBinding = binding4

    fun pageBinding(): LoginPageBinding = binding4
}
