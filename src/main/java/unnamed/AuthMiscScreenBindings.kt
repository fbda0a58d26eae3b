package unnamed

import androidx.lifecycle.ViewModel
import dagger.internal.Provider

/**
 * The sign-in screens' side pages: the forgotten password (with its captcha), the platform's and
 * the robot's terms and privacy pages (web pages on the config's site) and "do you have an
 * account?".
 */
internal fun AppComponent2Impl.authMiscScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    CaptchaFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val parts = AuthParts(this)
        CaptchaFragment(
            ViewModelFactory(mapOf(CredentialsViewModel::class.java to javax.inject.Provider<ViewModel> {
                CredentialsViewModel(
                    EmailValidationUseCase(), shouldCleanProvider.get(), core.reporterProvider.get(), showAlertDialogUseCaseProvider.get(),
                    core.requestHandlerProvider.get(), core.userRepositoryProvider.get(), parts.captchaRequired, parts.callbacks,
                    core.experimentsProviderApiProvider.get(),
                )
            })),
            ForgotPasswordFragmentView(), parts.backPress, parts.captcha(),
        )
    },
    TermsAndConditionsWebViewFragment::class.java to Provider<BaseFragment> {
        TermsAndConditionsWebViewFragment(
            webViewModels(), FragmentWebviewHolder(), AppUrlsProvider(parentDependencies.appDataRepositoryProvider.get()),
            CustomWebChromeClient(showAlertDialogUseCaseProvider.get()), WebViewClientWrapper(parentDependencies.reporterProvider.get()),
            WebViewScriptsManager(), webViewCustomizer(),
        )
    },
    PrivacyPolicyFragment::class.java to Provider<BaseFragment> {
        PrivacyPolicyFragment(
            webViewModels(), FragmentWebviewHolder(), AppUrlsProvider(parentDependencies.appDataRepositoryProvider.get()),
            CustomWebChromeClient(showAlertDialogUseCaseProvider.get()), WebViewClientWrapper(parentDependencies.reporterProvider.get()),
            WebViewScriptsManager(), webViewCustomizer(),
        )
    },
    BotTermsFragment::class.java to Provider<BaseFragment> {
        BotTermsFragment(
            webViewModels(), FragmentWebviewHolder(), AppUrlsProvider(parentDependencies.appDataRepositoryProvider.get()),
            CustomWebChromeClient(showAlertDialogUseCaseProvider.get()), WebViewClientWrapper(parentDependencies.reporterProvider.get()),
            webViewCustomizer(),
        )
    },
    BotPrivacyFragment::class.java to Provider<BaseFragment> {
        BotPrivacyFragment(
            webViewModels(), FragmentWebviewHolder(), AppUrlsProvider(parentDependencies.appDataRepositoryProvider.get()),
            CustomWebChromeClient(showAlertDialogUseCaseProvider.get()), WebViewClientWrapper(parentDependencies.reporterProvider.get()),
            webViewCustomizer(),
        )
    },
    SelectHaveAccountFragment::class.java to Provider<BaseFragment> {
        val prefs = parentDependencies.preferencesStorageProvider.get()
        SelectHaveAccountFragment(ViewModelFactory(mapOf(SelectHaveAccountViewModel::class.java to javax.inject.Provider<ViewModel> {
            SelectHaveAccountViewModel(
                SelectAccountScreenPassedUseCase(prefs), WelcomeChatPassedUseCase(prefs), routerHolderProvider.get().router, screensProviderProvider.get(),
            )
        })))
    },
)

/** The web page screens' view model: the page's state over the app's data. */
private fun AppComponent2Impl.webViewModels() = ViewModelFactory(mapOf(WebViewViewModel::class.java to javax.inject.Provider<ViewModel> {
    WebViewViewModel(parentDependencies.appDataRepositoryProvider.get(), object : WebViewCallbacks {})
}))

/** The web view settings and cookies (token, language) the platform screen's pages get too. */
private fun AppComponent2Impl.webViewCustomizer(): WebViewCustomizer {
    val core = parentDependencies
    return AppLanguageManager(core.appDataRepositoryProvider.get(), LanguageCookieManager(), LocaleResolver(), CiSessionProvider(core.contextModule.get()))
}

