package unnamed

import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.t

internal class TermsAndConditionsWebViewFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: BindingProvider<FragmentWebViewBinding>,
    private val urlsProvider: LocalizedUrlsProvider,
    customWebChromeClient: CustomWebChromeClient,
    private val webViewClient: ScriptWebViewClient,
    private val scriptsManager: WebViewScriptsManager,
    webViewCustomizer: WebViewCustomizer,
) : BaseWebViewFragment2<WebViewViewModel>(
    viewModelFactory,
    bindingProvider,
    customWebChromeClient,
    webViewClient,
    webViewCustomizer
) {

    override fun getTitle(): String =
        requireContext().getString(StringResourceIds.terms)

    override fun onReset() {
    }

    /**
     * The page shown is whatever the URL provider returns from getCaption.
     */
    override fun getUrl(): String {
        return urlsProvider.getCaption()
    }

    override fun getWebViewClient(): WebViewClientWrapper {
        return webViewClient
    }

    override fun viewModelProvider(): t<WebViewViewModel> =
        viewModels { viewModelFactory }

    /**
     * Super runs first so the base setup is done before the help-text script is injected. With a
     * null WebView nothing is loaded or injected.
     */
    override suspend fun onReadyToStartScript(webView: WebView?) {
        super.onReadyToStartScript(webView)
        webView?.let {
            val script = scriptsManager.loadScript(
                urlsProvider.getHelpText(),
                false
            )
            ScriptInjector.inject(webView, script)
        }
    }
}
