package unnamed

import androidx.lifecycle.ViewModel
import dagger.internal.Provider

/**
 * The re-registration screen of MainActivity's component: a new account (e-mail, password,
 * currency) for a user whom the app's backend does not hold, over the sign-in screens' parts
 * ([AuthParts]).
 */
internal fun AppComponent2Impl.authAcctScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    ReRegistrationFragment::class.java to Provider<BaseFragment> {
        val parts = AuthParts(this)
        val core = parentDependencies
        val currencies = registrationCurrenciesProvider.get()
        val router = routerHolderProvider.get().router
        ReRegistrationFragment(
            ViewModelFactory(mapOf(ReRegistrationViewModel::class.java to javax.inject.Provider<ViewModel> {
                ReRegistrationViewModel(
                    parts.appData, parts.reporter, parts.links, parts.emailValidation(), parts.passwordValidation(), parts.registerUseCase(),
                    FirstRunGate(), parts.showError(), parts.dialogs { router.navigateTo(screensProviderProvider.get().login()) },
                    core.experimentsLoaderFactory.get(), currencies, parts.captchaRequired, successRegisterProvider.get(),
                    successLoginProvider.get(), parts.events, ReregistrationCallbackImpl(currencies, parts.callbacks),
                    ReRegistrationValueProvider(core.preferencesStorageProvider.get()), ShowWithdrawalWithVPNDialogUseCase(),
                )
            })),
            ReRegistrationView(), parts.resources, parts.backPress, ContextAwareOption(parts.context), parts.highlighted,
            postOnboardingExperimentProvider.get(), core.isShowUseCaseProvider.get(), parts.captcha(),
        )
    },
)
