package unnamed

import android.webkit.JavascriptInterface

class DepositJsBridge(private val onDepositClick: InitAssetsContinuation) {

    /**
     * Called from page JavaScript on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun depositButtonClicked() = onDepositClick()
}
