package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the silent login url and loads it on the main thread.
 */
suspend fun SocialLoginWithWebView.loadLoginUrlSilent() {
    // The cast throws ClassCastException unless the receiver is a SocialLoginWithWebViewImpl.
    val silentLoginUrl = (this as SocialLoginWithWebViewImpl).getSilentLoginUrl()
    withContext(Dispatchers.Main) { // make sure to wrap the webview call in the main thread
        webView?.loadUrl(silentLoginUrl)
    }
}
