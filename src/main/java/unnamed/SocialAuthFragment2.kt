/*
 * Authorization fragment that passes its dependencies to AuthorizationFragmentBase, gets its view
 * model from the injected factory and hands authorization errors to that view model. One
 * bindingProvider object serves as both the general auth binding and the social auth binding. The
 * native social strategy is exposed as the active web view when the use case supports it.
 */
package unnamed

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.launch

class SocialAuthFragment2(
    val viewModelFactory: ViewModelFactory,
    override val bindingProvider: RegistrationAndLoginView,
    resourceProvider: ResourceProvider,
    socialLoginWithWebView: SocialLoginWithWebViewImpl,
    socialRegisterWithWebView: StartupViewModel,
    socialLoginLoadingUseCase: SocialLoginLoadingUseCase,
    activityOnBackPressedProvider: BackPressHandler,
    initializeCurrenciesGroupViewUseCase: CurrencyGroupViewUseCase,
    highlightedAgreementProvider: HighlightedAgreementProvider,
    socialNativeAuthUseCase: SocialAuthUseCase,
    captchaDialogUseCase: CaptchaDialogUseCase,
) : AuthorizationFragmentBase<AuthorizationViewModel>(
    bindingProvider,
    resourceProvider,
    socialLoginWithWebView,
    socialRegisterWithWebView,
    socialLoginLoadingUseCase,
    activityOnBackPressedProvider,
    initializeCurrenciesGroupViewUseCase,
    highlightedAgreementProvider,
    captchaDialogUseCase,
) {

    /**
     * Null when the use case isn't a SocialAuthStrategyBase, so activeWebView then returns
     * null.
     */
    val socialNativeAuth = socialNativeAuthUseCase as? SocialAuthStrategyBase

    /**
     * Only the inner error of the result is passed on, together with the email and the
     * hasNativeAuth flag.
     */
    override fun onAuthorizationError(error: ResultError, email: String, hasNativeAuth: Boolean) {
        val commonError = error.error
        // Handling runs in the view model's scope, so this returns before the error is handled.
        viewModel.viewModelScope.launch {
            viewModel.handleAuthorizationError(hasNativeAuth, commonError, email)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The view model is created through viewModelFactory and scoped to this fragment.
     */
    override fun viewModelLazy(): Lazy<AuthorizationViewModel> =
        viewModels { viewModelFactory }

    /**
     * Both binding properties return the same bindingProvider, so RegistrationAndLoginView has to
     * be usable as both binding types.
     */
    override val binding: GeneralAuthViewBinding
        get() = bindingProvider

    val binding2: SocialAuthBinding
        get() = bindingProvider

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override val activeWebView: SocialAuthStrategyBase?
        get() = socialNativeAuth
}
