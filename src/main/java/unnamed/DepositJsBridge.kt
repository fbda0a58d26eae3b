package unnamed

import android.webkit.JavascriptInterface

class DepositJsBridge(private val onDepositClick: InitAssetsContinuation) {

    /**
     * Called from page JavaScript on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun depositButtonClicked() = onDepositClick()
}

/** What the deposit page's deposit button runs in the app. */
typealias InitAssetsContinuation = () -> Unit
