/*
 * Base fragment for email-and-password sign-in screens that adds social login and registration web
 * views, a captcha dialog and a loading state. Subclasses supply the active web view and react to
 * validity through updateWebViewState, which showValidState and showInvalidState call with true
 * and false. onShow installs a back handler and marks the view model as loading, and onHide undoes
 * both. onViewCreated starts collecting email changes while started, then sets up password rules,
 * listeners and flow collectors, in that order.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.launch

abstract class AuthorizationFragmentAbstract<VM : AuthViewModelAbstract>(
    bindingProvider: EmailAndPasswordBinding,
    resourceProvider: ResourcesProvider,
    private val socialLoginWithWebView: SocialLoginWithWebView,
    private val socialLoginLoadingUseCase: SocialLoginLoadingUseCase,
    private val activityOnBackPressedProvider: BackPressHandler,
    private val socialRegisterWithWebView: SocialLoginWithWebView,
    private val captchaDialogUseCase: CaptchaDialogUseCase

) : EmailAndPasswordFieldsFragment<VM>(
    bindingProvider,
    resourceProvider
), AuthorizationEvents {

    /**
     * Null means no social web view is active, in which case showSocialWebView picks one of the
     * two injected views.
     */
    abstract val activeWebView: SocialAuthStrategyBase?

    val isReady = true

    abstract fun updateWebViewState(isSocialVisible: Boolean)

    /**
     * Shows the social login or registration web view
     */
    fun showSocialWebView(isRegistration: Boolean) {
        if (!isReady) {
            return
        }

        val activeWebView = activeWebView

        val registrationWebView: SocialAuthStrategyBase?

        val loginWebView: SocialAuthStrategyBase = socialLoginWithWebView
        // An active web view reported by the subclass is reused as is, and neither injected view
        // is reset.
        if (activeWebView != null) {
            registrationWebView = this.activeWebView
        } else {
            // For registration the registration view is reset but the login view is loaded; for
            // login the login view is reset and the registration view is loaded.
            if (isRegistration) {
                socialRegisterWithWebView.resetLogin()
                registrationWebView = loginWebView
            } else {
                socialLoginWithWebView.resetLogin()
                registrationWebView = socialRegisterWithWebView
            }
        }
        if (registrationWebView != null) {
            // The callback is tied to the active web view when there is one, otherwise to the
            // login view, and runs its work in the fragment's lifecycle scope.
            registrationWebView.load(SocialAuthCallback(
                this, this.activeWebView ?: loginWebView, socialLoginLoadingUseCase, lifecycleScope
            ))
        }
    }

    final override fun showContent() {
        binding.contentView.visibility = View.VISIBLE
        binding.loadingView?.hide()
    }

    override fun onAuthorizationError(error: ResultError, email: String, hasAdditionalAction: Boolean) {
    }

    final override fun onWebViewError(request: WebResourceRequest, errorResponse: WebResourceResponse) {

    }

    override fun onShow() {
        activityOnBackPressedProvider.onBackPressedCallback = {
            when {
                // The cases are checked in order, so if both views hold a web view, only the login
                // one is reset on this press; the loader is shown in either case.
                socialLoginWithWebView.webView != null -> {
                    socialLoginWithWebView.resetLogin()
                    binding.loadingView?.show()
                }

                socialRegisterWithWebView.webView != null -> {
                    socialRegisterWithWebView.resetLogin()
                    binding.loadingView?.show()
                }

                else -> {
                    // No social web view is open, so the press goes to the activity's own back
                    // action.
                    activityOnBackPressedProvider.onBackPressed.invoke()
                }
            }
        }
        // The loading flag is written only after repeatOnReady completes, inside the lifecycle
        // scope.
        lifecycleScope.launch {
            repeatOnReady()
            viewModel!!.loadingState.value = true
        }
    }

    final override fun showCaptchaDialog(dismissAction: () -> Unit, successAction: (Any?) -> Unit) {
        // Setup has to run before show so that the dialog has its fragment manager, its container
        // (the root view's id) and its dismiss action.
        captchaDialogUseCase.setup(
            fragmentManager = childFragmentManager,
            containerId = binding.rootBinding.root.id,
            dismiss = dismissAction
        )
        captchaDialogUseCase.show(onTokenAction = successAction)
    }

    override fun showValidState() {
        updateWebViewState(true)
    }

    override fun showInvalidState() {
        updateWebViewState(false)
    }

    final override fun showProgress() {
        binding.loadingView?.show()
    }

    override fun onHide() {
        // Clearing the callback means back presses made while this screen is hidden no longer
        // touch the social web views.
        activityOnBackPressedProvider.onBackPressedCallback = null
        lifecycleScope.launch {
            repeatOnReady()
            viewModel!!.loadingState.value = false
        }
    }

    final override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel!!.emailChangesFlow.collectWhenStarted(Lifecycle.State.STARTED)

        showPasswordRules()
        setupListeners()
        initFlowCollectors()
    }

}
