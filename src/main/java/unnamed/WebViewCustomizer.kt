package unnamed

import android.webkit.WebView

/**
 * Sets a web view up for the app's pages (BaseWebViewConfigurer): [configureWebView] its settings
 * and clients, [applyCookies] the session cookies for a domain, [release] once the view is gone.
 */
interface WebViewCustomizer {
    fun configureWebView(
        webView: WebView,
        customWebViewClient: WebViewClientWrapper,
        customWebChromeClient: CustomWebChromeClient
    )

    fun applyCookies(webView: WebView, domain: String)

    fun release()
}
