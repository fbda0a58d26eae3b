/*
 * Exposes methods that page JavaScript can call through a WebView bridge, and each one forwards to
 * a Kotlin callback. The deposit, withdraw and document-ready callbacks come from the constructor.
 */
package unnamed

import android.webkit.JavascriptInterface

class WebViewJsBridge(
    val onDepositClick: () -> Unit,
    val onWithdrawClick: () -> Unit,
    val onDocumentReady: () -> Unit,
) {

    val onBalanceSwitchStarted: () -> Unit = {}
    val onBalanceSwitchComplete: () -> Unit = {}
    val onShowBetStarted: () -> Unit = {}
    val onShowBetComplete: () -> Unit = {}

    /**
     * WebView calls JavascriptInterface methods on a background thread, so callbacks that touch UI
     * must switch to the main thread.
     */
    @JavascriptInterface
    fun depositButtonClicked() {
        onDepositClick()
    }

    @JavascriptInterface
    fun withdrawButtonClicked() {
        onWithdrawClick()
    }

    @JavascriptInterface
    fun balanceSwitchStart() {
        onBalanceSwitchStarted()
    }

    @JavascriptInterface
    fun balanceSwitchReady() {
        onBalanceSwitchComplete()
    }

    @JavascriptInterface
    fun showBetStart() {
        onShowBetStarted()
    }

    @JavascriptInterface
    fun showBetReady() {
        onShowBetComplete()
    }

    @JavascriptInterface
    fun onDocumentReady() {
        // A bare onDocumentReady() here would resolve to this method and recurse, so .invoke() is
        // needed to reach the property.
        onDocumentReady.invoke()
    }
}
