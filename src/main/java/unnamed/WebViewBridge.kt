package unnamed

import android.annotation.SuppressLint
import android.webkit.WebView
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** The name the page's scripts reach [WebViewJsBridge] under. */
const val JS_BRIDGE_NAME = "Android"

/** Exposes [bridge] to the page's JavaScript as `window.Android`. */
@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
fun WebView.installBridge(bridge: WebViewJsBridge) {
    settings.javaScriptEnabled = true
    addJavascriptInterface(bridge, JS_BRIDGE_NAME)
}

/** Runs [script] in the page on the main thread and returns its result (JSON text, may be null). */
suspend fun WebView.evaluate(script: String): String? = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine { cont -> evaluateJavascript(script) { cont.resume(it) } }
}

/** Tells the platform page that its data was [updated], e.g. notifyUpdated(true);. */
suspend fun PlatformFragment.notifyUpdated(updated: Boolean) =
    bindingProvider.platformWebView.evaluate("notifyUpdated($updated);")
