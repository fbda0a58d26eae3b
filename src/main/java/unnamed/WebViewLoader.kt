/*
 * Waits on FlowAwaiter.await, customizes the web view with pageUrl if present, then either reloads
 * the current page or loads defaultUrl.
 */
package unnamed

suspend fun loadWebPage(webPage: BaseWebViewFragment<WebPageState>, forceReload: Boolean) {
    FlowAwaiter.await(webPage)
    val bindingProvider = webPage.bindingProvider
    val webView = bindingProvider.webView
    val customizer = webPage.webViewCustomizer
    if (webView != null) customizer.customize(
        webView = webView,
        initialUrl = webPage.pageUrl
    )
    // Reloads only when defaultUrl is already shown and forceReload is false; forceReload = true
    // takes the loadUrl branch.
    if (bindingProvider.webView?.url == webPage.defaultUrl && !forceReload) {
        webPage.reloadCurrentUrl()
    } else {
        bindingProvider.webView?.let { 
            val url = webPage.defaultUrl
            customizer.prepare()
            // no additional HTTP headers
            it.loadUrl(url, emptyMap())
        }
    }
}
