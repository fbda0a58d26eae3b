package unnamed

import androidx.fragment.app.viewModels
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.launch

class SocialAuthFragment2(
    val viewModelFactory: ViewModelFactory,
    val bindingProvider: RegistrationAndLoginView,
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
     * Null when the use case isn't a SocialAuthStrategyBase, so getActiveWebView then returns
     * null.
     */
    val socialNativeAuth = socialNativeAuthUseCase as? SocialAuthStrategyBase

    override fun onAuthorizationError(error: ResultError, email: String, hasNativeAuth: Boolean) {
        // A view model must already exist when an error arrives, or `!!` throws.
        val viewModel = currentViewModel!! as AuthorizationViewModel
        val commonError = error.getError()
        // Handling runs in the view model's UI scope, so this returns before the error is handled.
        PreferenceStore.uiScope(viewModel).launch {
            viewModel.handleAuthorizationError(hasNativeAuth, commonError, email)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The view model is created lazily through the injected factory on first access.
     */
    override fun viewModelLazy(): androidx.lifecycle.t =
        viewModels<AuthorizationViewModel> { viewModelFactory } as androidx.lifecycle.t

    /**
     * One binding provider serves both binding roles.
     */
    override val binding: ViewBindingProvider
        get() = bindingProvider

    override val binding2: SocialViewBindingProvider
        get() = bindingProvider

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun getActiveWebView(): SocialAuthStrategyBase? {
        return socialNativeAuth
    }
}
