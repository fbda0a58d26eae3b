package unnamed

import androidx.fragment.app.viewModels
import com.api.core.backend.domain.models.resultModels.ResultError

internal class SocialAuthPart(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: BindingProvider,
    resourceProvider: ResourceProvider,
    socialLoginWithWebView: SocialLoginWithWebViewImpl,
    socialLoginLoadingUseCase: SocialLoginLoadingUseCase,
    activityOnBackPressedProvider: BackPressHandler,
    socialRegisterWithWebView: StartupViewModel,
    highlightedResourcesProvider: HighlightedAgreementProvider,
    socialNativeAuthUseCase: SocialAuthUseCase,
    captchaDialogUseCase: CaptchaDialogUseCase
) : LoginFragmentBase(
    bindingProvider,
    resourceProvider,
    socialLoginWithWebView,
    socialLoginLoadingUseCase,
    activityOnBackPressedProvider,
    socialRegisterWithWebView,
    highlightedResourcesProvider,
    captchaDialogUseCase
){

    /**
     * This is null when the use case is not a BaseSocialAuthUseCase, and activeWebView then
     * returns null too.
     */
    private val socialNativeAuth = socialNativeAuthUseCase as? BaseSocialAuthUseCase

    override fun viewModelLazy() = viewModels<LoginViewModelImpl> { viewModelFactory }

    override val activeWebView: BaseSocialAuthUseCase?
        get() = socialNativeAuth

    /**
     * This throws ClassCastException if viewModel is not a LoginViewModel. isSignin is ignored.
     */
    override fun onAuthorizationError(error: ResultError, email: String, isSignin: Boolean) {
        (viewModel as LoginViewModel)
            .onAuthorizationError(error.error, email)
    }
}
