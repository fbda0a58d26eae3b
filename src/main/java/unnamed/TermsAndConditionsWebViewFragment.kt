/*
 * Shows terms and conditions in a WebView by filling in the hooks of BaseWebViewFragment2. The
 * title comes from a string resource, the URL from urlsProvider.getCaption(), and the view model
 * from the injected factory. When the base class signals that it is ready for scripts, the script
 * for urlsProvider.getHelpText() is loaded through scriptsManager and injected.
 */
package unnamed

import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

internal class TermsAndConditionsWebViewFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: ViewBindingHolder<FragmentWebviewBinding>,
    private val urlsProvider: LocalizedTexts,
    customWebChromeClient: CustomWebChromeClient,
    private val webViewClient: WebViewClientWrapper,
    private val scriptsManager: WebViewScriptsManager,
    webViewCustomizer: WebViewCustomizer,
) : BaseWebViewFragment2<WebViewViewModel>(
    viewModelFactory,
    bindingProvider,
    customWebChromeClient,
    webViewClient,
    webViewCustomizer
) {

    /**
     * requireContext throws IllegalStateException if this is read before the fragment is attached.
     */
    override val title: String get() =
        requireContext().getString(StringResourceIds.terms)

    override fun onResumeHook() {
    }

    override val url: String get() {
        return urlsProvider.getCaption()
    }

    override fun getWebViewClient(): WebViewClientWrapper {
        return webViewClient
    }

    /**
     * viewModels returns a lazy value, so .value creates the fragment-scoped instance on first use
     * and returns the same one after that.
     */
    override fun createViewModel(): ViewModel =
        viewModels<WebViewViewModel> { viewModelFactory }.value

    override suspend fun onReadyToStartScript(webView: WebView?) {
        super.onReadyToStartScript(webView)
        // The base hook always runs first. A null webView then skips loading the script.
        webView?.let {
            val script = scriptsManager.loadAndGetScript(
                urlsProvider.getHelpText(),
                false
            )
            webView.injectScript(script)
        }
    }
}
