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

    override fun activeWebView(): SocialAuthStrategyBase? {
        return socialNativeAuth
    }

    /**
     * The same object backs both registrationBinding and socialBinding.
     */
    val bindingProvider: RegistrationFragmentView = bindingProvider
    /**
     * The cast yields null when the use case is not a SocialAuthStrategyBase, and activeWebView
     * then returns null.
     */
    val socialNativeAuth = socialNativeAuthUseCase as? SocialAuthStrategyBase

    override val registrationBinding: RegistrationBinding
        get() = bindingProvider

    /**
     * The factory is built from this fragment, and viewModels scopes the view model to it.
     */
    override fun viewModelLazy(): Lazy<RegistrationViewModel> =
        viewModels { viewModelFactory.createFactory(this) }

    override val socialBinding: SocialBinding
        get() = bindingProvider

    /**
     * These lifecycle overrides only call super.
     */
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
