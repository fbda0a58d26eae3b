/*
 * Keeps one WebView that preloads a URL in the background and can be taken over by an overriding
 * load. setPreloaded stores the requested URL in pendingUrl and, unless an override holds the
 * view, configures the view, starts a collector in loadingScope and loads the URL with headers.
 * loadOverriding sets loadedUrl, cancels that collector and loads its own URL. unloadOverriding
 * clears loadedUrl and preloads pendingUrl again. reload repeats loadedUrl if it is set, otherwise
 * pendingUrl.
 */
package unnamed

import android.content.Context
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PreloadedWebViewUseCaseBase(
    private val context: Context,
    private val customizeDepositWebViewUseCase: WebViewClientBridge,
    private val webViewCustomizer: WebViewCustomizer,
    private val depositWebViewClient: DepositWebViewClient,
    private val depositWebChromeClient: AlertDialogHandler,
    private val urlsProvider: LocalizedTexts
) : PreloadedWebViewUseCase {
    /**
     * Last URL passed to setPreloaded, kept even while an override blocks preloading, so that
     * unloadOverriding can resume it.
     */
    private var pendingUrl: String? = null
    /**
     * Non-null while an overriding load owns the view; while it is set, setPreloaded only records
     * its URL.
     */
    private var loadedUrl: String? = null

    /**
     * Scope of the collector from the latest preload; a new preload, an override or a clear
     * cancels it.
     */
    private var loadingScope: CoroutineScope? = null

    override val pages: Flow<Boolean> = customizeDepositWebViewUseCase.interceptFlow

    override var view: WebView? = null

    /**
     * Stops any load in progress and blanks the page before the view is reused for another URL.
     */
    private fun resetWebView() {
        view?.stopLoading()
        view?.loadUrl("about:blank")
    }

    override fun unloadOverriding() {
        // Main.immediate runs inline when the caller is already on the main thread. loadedUrl is
        // cleared before setPreloaded is called, so that call does not return early.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            resetWebView()

            loadedUrl = null

            pendingUrl?.let {
                setPreloaded(it, true)
            }
        }
    }

    override fun reload() {
        val unloadedUrl = loadedUrl
        if (unloadedUrl != null) {
            resetWebView()

            view?.let { contentView ->
                webViewCustomizer.release()
                contentView.loadUrl(unloadedUrl, DefaultDepositValues.headers)
            }
        } else {
            val previousUrl = pendingUrl
            if (previousUrl != null) {
                resetWebView()

                view?.let { view ->
                    webViewCustomizer.release()
                    view.loadUrl(previousUrl, DefaultDepositValues.headers)
                }
            }
        }
    }

    override fun loadOverriding(
        url: String,
        webViewClient: CustomWebViewClient,
        webChromeClient: CustomWebChromeClient
    ) {
        // Without a view, nothing is loaded and loadedUrl is left unchanged.
        val webView = view ?: return

        GlobalScope.launch(Dispatchers.Main.immediate) {
            loadedUrl = url
            loadingScope?.cancel()
            loadingScope = null

            webViewCustomizer.configureWebView(webView, webViewClient, webChromeClient)

            webViewCustomizer.applyCookies(webView, urlsProvider.getSummary())

            view?.loadUrl(url)
        }
    }

    fun setPreloaded(url: String?, preload: Boolean) {
        pendingUrl = url

        if (loadedUrl != null) {
            return
        }

        // Null drops the view, so the next preload creates a new WebView.
        if (url == null) {
            // Cancel preloading.
            view?.loadUrl("about:blank")
            view = null

            loadingScope?.cancel()
            loadingScope = null
            return
        }

        val useCase = customizeDepositWebViewUseCase
        val urls = urlsProvider

        if (preload) {
            // Continue the preloading sequence.
            val webView = view ?: WebView(context)
            view = webView
            webViewCustomizer.configureWebView(
                webView,
                depositWebViewClient,
                depositWebChromeClient
            )

            // An existing scope is cancelled, so only the latest preload keeps a collector.
            loadingScope?.cancel()
            // For each URL emitted by the chrome client's flow, cookies are applied again and the
            // intercept hook runs again for the preload URL.
            loadingScope = MainScope().apply {
                launch {
                    depositWebChromeClient.urlFlow.collect {
                        webViewCustomizer.applyCookies(webView, urls.getSummary())
                        useCase.onInterceptRequest(webView, url)
                    }
                }
            }

            webViewCustomizer.applyCookies(webView, urls.getSummary())
            useCase.onPageFinished(webView)
            webViewCustomizer.release()
            webView.loadUrl(url, DefaultDepositValues.headers)
            return
        }

        // Without preloading, the existing view gets cookies and the page-finished hook, then
        // reloads pendingUrl (here equal to url) without headers.
        if (loadedUrl == null) {
            view?.let {
                webViewCustomizer.applyCookies(it, urls.getSummary())
                useCase.onPageFinished(it)
            }

            pendingUrl?.let { unresolvedUrl ->
                resetWebView()
                view?.loadUrl(unresolvedUrl)
            }
        }
    }

    fun clear() {
        setPreloaded(null, false)
    }
}
