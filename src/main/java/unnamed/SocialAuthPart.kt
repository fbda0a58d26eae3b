/*
 * A login fragment that passes most of its collaborators to LoginFragmentBase and builds its view
 * model from its own factory. It exposes the native social auth use case as activeWebView only
 * when that use case is a SocialAuthStrategyBase. Authorization errors go to the view model with
 * only the inner error and the email.
 */
package unnamed

import androidx.fragment.app.viewModels
import com.api.core.backend.domain.models.resultModels.ResultError

internal class SocialAuthPart(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: LoginBindingProvider,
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
     * This is null when the use case is not a SocialAuthStrategyBase, and activeWebView then
     * returns null too.
     */
    private val socialNativeAuth = socialNativeAuthUseCase as? SocialAuthStrategyBase

    override fun viewModelLazy() = viewModels<LoginViewModelImpl> { viewModelFactory }

    override val activeWebView: SocialAuthStrategyBase?
        get() = socialNativeAuth

    /**
     * Precondition: viewModel must be a LoginViewModel, because this unchecked cast throws
     * ClassCastException for any other type.
     */
    override fun onAuthorizationError(error: ResultError, email: String, isSignin: Boolean) {
        (viewModel as LoginViewModel)
            .onAuthorizationError(error.error, email)
    }
}
