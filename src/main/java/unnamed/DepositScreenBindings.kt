package unnamed

import androidx.lifecycle.ViewModel
import dagger.internal.Provider

// The cashier's bindings that MainActivity's component builds: the deposit page, kept preloaded
// by PreloadedWebViewUseCaseBase and taken over by the deposit screen, and the withdrawal page.

/** The web view customizer of the app's pages: settings, clients and the user's session cookies. */
internal fun AppComponent2Impl.pageCustomizer(): WebViewCustomizer {
    val context = parentDependencies.contextModule.get()
    return AppLanguageManager(parentDependencies.appDataRepositoryProvider.get(), LanguageCookieManager(), LocaleResolver(), CiSessionProvider(context))
}

/** The deposit and withdrawal screens. */
internal fun AppComponent2Impl.depositScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    DepositFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val context = core.contextModule.get()
        val appData = core.appDataRepositoryProvider.get()
        val reporter = core.reporterProvider.get()
        val urls = AppUrlsProvider(appData)
        // The page's chrome client, its scripts (the bridge) and the preloaded page share one state.
        val chromeClient = AlertDialogHandler(showAlertDialogUseCaseProvider.get())
        val bridge = CustomizeDepositWebViewOnLoadUseCaseImpl(
            appData, WebViewScriptsManager(), core.depositValuesProviderProvider.get(),
            CryptoEnablementProvider(), urls, chromeClient,
        )
        val webViewClient = DepositWebViewClient(urls, reporter)
        val preloaded = PreloadedWebViewUseCaseBase(context, bridge, pageCustomizer(), webViewClient, chromeClient, urls)
        preloaded.setPreloaded(urls.getFooter(), true)
        val toVerification = object : NavigationToVerificationCallback {
            override fun navigateToVerification() {
                routerHolderProvider.get().router.navigateTo(screensProviderProvider.get().accountVerification(), false)
            }
        }
        DepositFragmentImpl(
            urls,
            ViewModelFactory(mapOf(DepositViewModel::class.java to javax.inject.Provider<ViewModel> {
                DepositViewModel(appData, object : WebViewCallbacks {}, toVerification, reporter)
            })),
            PreloadedWebViewPresenter(preloaded, WebViewAttacher()),
            chromeClient,
            webViewClient,
            pageCustomizer(),
            preloaded,
            bridge,
        )
    },
    WithdrawFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val appData = core.appDataRepositoryProvider.get()
        WithdrawFragment(
            ViewModelFactory(mapOf(WebViewViewModel::class.java to javax.inject.Provider<ViewModel> {
                WebViewViewModel(appData, object : WebViewCallbacks {})
            })),
            FragmentWebviewHolder(),
            appData,
            CustomWebChromeClient(showAlertDialogUseCaseProvider.get()),
            WebViewClientWrapper(core.reporterProvider.get()),
            pageCustomizer(),
        )
    },
)
