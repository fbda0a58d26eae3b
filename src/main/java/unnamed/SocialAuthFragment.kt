/*
 * Registration fragment that hands its dependencies to RegistrationFragmentBase and supplies the
 * members the base needs: the binding provider, the binding, a fragment-scoped view model built by
 * viewModelFactory, and the active social auth strategy.
 */
package unnamed

import androidx.fragment.app.viewModels

class SocialAuthFragment(
        val viewModelFactory: ViewModelFactory,
        bindingProvider: RegistrationFragmentView,
        resourceProvider: ResourceProvider,
        socialLoginWithWebView: SocialLoginWithWebView,
        socialLoginLoadingUseCase: SocialLoginLoadingUseCase,
        activityOnBackPressedProvider: BackPressHandler,
        highlightedAgreementProvider: HighlightedAgreementProvider,
        socialRegisterWithWebView: StartupViewModel,
        socialNativeAuthUseCase: SocialAuthUseCase,
        initializeCurrenciesGroupViewUseCase: CurrencyGroupViewUseCase,
        captchaDialogUseCase: CaptchaDialogUseCase
): RegistrationFragmentBase<RegistrationViewModel>(bindingProvider, resourceProvider, socialLoginWithWebView, socialLoginLoadingUseCase, activityOnBackPressedProvider, highlightedAgreementProvider, socialRegisterWithWebView, initializeCurrenciesGroupViewUseCase, captchaDialogUseCase) {

    override val activeWebView: SocialAuthStrategyBase?
        get() = socialNativeAuth

    override val bindingProvider: RegistrationFragmentView = bindingProvider
    /**
     * The safe cast gives null when the use case is not a SocialAuthStrategyBase, and
     * activeWebView is then null as well.
     */
    val socialNativeAuth = socialNativeAuthUseCase as? SocialAuthStrategyBase

    /**
     * The !! throws a NullPointerException whenever the provider's binding is null, so this must
     * only be read while a binding is set.
     */
    override val registrationBinding: RegistrationBinding
        get() = bindingProvider.binding!!

    /**
     * viewModels scopes the view model to this fragment.
     */
    override fun viewModelLazy(): Lazy<RegistrationViewModel> =
        viewModels { viewModelFactory }

    /**
     * The provider object itself is returned, which compiles only because RegistrationFragmentView
     * is a SocialAuthBinding.
     */
    val socialBinding: SocialAuthBinding
        get() = bindingProvider

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
