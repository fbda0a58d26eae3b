package unnamed

import androidx.lifecycle.ViewModel
import dagger.internal.Provider

/**
 * The sign-in screens of MainActivity's component: the start screen (registration and login on
 * one screen), registration, login and the second factor's code screen, each over its view model
 * and the parts of [AuthParts].
 */
internal fun AppComponent2Impl.authScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    SocialAuthFragment2::class.java to Provider<BaseFragment> {
        val parts = AuthParts(this)
        SocialAuthFragment2(
            ViewModelFactory(mapOf(AuthorizationViewModelImpl::class.java to javax.inject.Provider<ViewModel> { parts.authorizationViewModel() })),
            RegistrationAndLoginView(), parts.resources, parts.webLogin(), parts.webLogin(), SocialLoginLoadingUseCase(), parts.backPress,
            ContextAwareOption(parts.context), parts.highlighted, parts.socialAuth, parts.captcha(),
        )
    },
    SocialAuthFragment::class.java to Provider<BaseFragment> {
        val parts = AuthParts(this)
        SocialAuthFragment(
            ViewModelFactory(mapOf(RegistrationViewModel::class.java to javax.inject.Provider<ViewModel> { parts.registrationViewModel() })),
            RegistrationFragmentView(), parts.resources, parts.webLogin(), SocialLoginLoadingUseCase(), parts.backPress, parts.highlighted,
            parts.webLogin(), parts.socialAuth, ContextAwareOption(parts.context), parts.captcha(),
        )
    },
    SocialAuthPart::class.java to Provider<BaseFragment> {
        val parts = AuthParts(this)
        SocialAuthPart(
            ViewModelFactory(mapOf(LoginViewModel::class.java to javax.inject.Provider<ViewModel> { parts.loginViewModel() })),
            LoginBindingProvider(), parts.resources, parts.webLogin(), SocialLoginLoadingUseCase(), parts.backPress, parts.webLogin(),
            parts.highlighted, parts.socialAuth, parts.captcha(),
        )
    },
    WelcomeChatFragment::class.java to Provider<BaseFragment> {
        WelcomeChatFragment(
            BindingProviderImpl(),
            ViewModelFactory(mapOf(AuthViewModel::class.java to javax.inject.Provider<ViewModel> { AuthViewModel(duoAuthCodeUseCaseProvider.get()) })),
            backPressHandlerProvider.get(),
        )
    },
)

/** What the sign-in screens are built from, taken from MainActivity's component and the core one. */
internal class AuthParts(private val component: AppComponent2Impl) {
    private val core = component.parentDependencies
    val context = component.mainActivityModule.activity
    val appData = core.appDataRepositoryProvider.get()
    private val users = core.userRepositoryProvider.get()
    private val tokens = core.tokenUseCaseProvider.get()
    val reporter = core.reporterProvider.get()
    private val commonApi = core.commonApiProvider.get()
    private val requestHandler = core.requestHandlerProvider.get()
    val events = core.eventsFlowsProviderProvider.get()
    private val alerts = component.showAlertDialogUseCaseProvider.get()
    private val router = component.routerHolderProvider.get().router
    private val screens = component.screensProviderProvider.get()
    private val params = component.registerAndLoginParamsProvider.get()
    val resources = component.resourceProviderProvider.get()
    val backPress = component.backPressHandlerProvider.get()
    val highlighted = HighlightedAgreementProvider(context, resources)
    val socialAuth: SocialAuthUseCase = component.socialAuthProvider.get()

    val links = AuthLinksCallback(router, screens)
    val callbacks = AuthorizationCallbacksImpl(
        router, screens, links, core.isShowUseCaseProvider.get(), component.postOnboardingExperimentProvider.get(), component.postOnboardingSourceProvider.get()
    )
    val captchaRequired = IsCaptchaRequiredUseCaseImpl(commonApi)

    fun emailValidation() = EmailTextValidationUseCase(EmailValidationUseCase())
    fun passwordValidation() = PasswordValidationUseCase(PasswordRulesValidator(resources.minLength()))
    fun showError() = ShowErrorUseCaseImpl(appData, core.isShowUseCaseProvider.get())

    fun webLogin() = StartupViewModel(
        appData, SocialSignInTexts(AppUrlsProvider(appData), resources), RegisterUseCase2(users), WebViewScriptsManager(), alerts, commonApi,
        requestHandler, MigrateAccessTokenUseCase(appData, users, tokens), tokens,
    )

    fun captcha(): CaptchaDialogUseCase = object : CaptchaDialogUseCaseBase(context, AppUrlsProvider(appData), backPress, appData) {}

    /** The registration over its steps, as RegisterViewModelProvider builds it. */
    fun registerUseCase(): RegisterUseCase {
        val currencies = component.registrationCurrenciesProvider.get()
        val prefs = core.preferencesStorageProvider.get()
        return RegisterViewModelProvider(
            object : Module {},
            { RegisterRequestUseCaseImpl(params, appData, core.accountSessionProvider.get(), events, currencies, users) },
            { ClearDataUseCaseImpl(appData) },
            { RegisterAndLoginViewModel(appData, params, tokens) },
            { AuthenticateUseCaseBase(requestHandler) },
            { PlatformUserProvider2(params, context, EmailPreference(prefs), PlatformIdPreference(prefs), users, appData) },
            { UserViewModel(users, appData) },
            { core.getUserUseCaseProvider.get() },
            { SetConversionUseCaseImpl(context, params) },
            { analytics("Registration") },
            { component.successRegisterProvider.get() as EventsFlowsRepository },
            { SkipTutorialUseCaseImpl(core.platformHttpServiceProvider.get(), core.apiUrlProviderProvider.get(), SafeRequestsApiImpl()) },
            { params },
            { AwaitFeatureFlagsUseCaseBase(appData) },
        ).get() as RegisterUseCase
    }

    private fun analytics(placeCall: String): AnalyticsUseCase {
        val prefs = core.preferencesStorageProvider.get()
        return AnalyticsUseCaseImpl(
            appData, reporter, core.accountSessionProvider.get(), placeCall, params, MarketingEventsManager(prefs),
            ActivationStateProviderBase(appData), core.experimentsLoaderFactory.get(),
        )
    }

    /** The login over its steps; its request asks for the second factor when the platform wants one. */
    private fun loginUseCase(): ResultApi = loginFlow(DuoAuthRequestUseCaseImpl(params, component.duoAuthCodeUseCaseProvider.get(), users, appData))

    /** The login's steps after [request]: a social sign-in's token takes the request's place (SocialLoginUseCase). */
    fun loginFlow(request: LoginRequestUseCase): LoginFlow {
        val prefs = core.preferencesStorageProvider.get()
        return LoginFlow(
            request, ClearDataUseCaseImpl(appData),
            RegisterAndLoginViewModel(appData, params, tokens), AuthenticateUseCaseBase(requestHandler),
            PlatformUserProvider2(params, context, EmailPreference(prefs), PlatformIdPreference(prefs), users, appData), UserViewModel(users, appData),
            core.getUserUseCaseProvider.get(), analytics("Login"), component.successLoginProvider.get(), params, AwaitFeatureFlagsUseCaseBase(appData),
        )
    }

    fun dialogs(openLogin: () -> Unit) = RegisterDialogsManagerImpl(alerts, openLogin)

    fun authorizationViewModel(): AuthorizationViewModelImpl {
        val transitions = component.externalAuthTransitionProvider.get()
        // The first commit's factory of the start screen's view model, one provider an argument.
        return DependencyFactory(
            { emailValidation() }, { passwordValidation() }, { FirstRunGate() }, { registerUseCase() }, { appData }, { reporter }, { links },
            component.shouldCleanProvider, { component.successRegisterProvider.get() as EventsFlowsRepository }, { callbacks },
            component.savedEmailProvider, { showError() }, { component.duoAuthCodeUseCaseProvider.get() }, { component.successLoginProvider.get() },
            { loginUseCase() }, { AppDataViewModel(appData) }, { dialogs { transitions.request(ScreenState.LOGIN) } }, { requestHandler },
            { LoginErrorHandler(alerts, links, appData, transitions) }, component.registrationCurrenciesProvider, { captchaRequired }, { events },
            { transitions },
        ).get() as AuthorizationViewModelImpl
    }

    fun registrationViewModel(): RegistrationViewModelImpl = RegistrationViewModelImpl(
        emailValidation(), passwordValidation(), FirstRunGate(), registerUseCase(), appData, reporter, links, showError(), requestHandler,
        dialogs { router.navigateTo(screens.login()) }, component.successRegisterProvider.get(), component.successLoginProvider.get(), events,
        component.shouldCleanProvider.get(), callbacks, component.savedEmailProvider.get(), component.registrationCurrenciesProvider.get(),
        captchaRequired,
    )

    fun loginViewModel(): LoginViewModel = LoginViewModel(
        emailValidation(), passwordValidation(), FirstRunGate(), registerUseCase(), appData, reporter, links,
        component.successRegisterProvider.get(), component.successLoginProvider.get(), events, loginUseCase(),
        component.duoAuthCodeUseCaseProvider.get(), callbacks, LoginErrorHandler(alerts, links, appData, component.externalAuthTransitionProvider.get()), router, screens,
        component.shouldCleanProvider.get(), requestHandler, component.savedEmailProvider.get(),
    )
}
