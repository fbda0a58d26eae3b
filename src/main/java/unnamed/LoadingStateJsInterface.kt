package unnamed

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * What the deposit page's scripts call while the page gets ready (as `window.Android`):
 * [onStart] when its work begins, [onEnd] when it is done. Called on a WebView background thread.
 */
class LoadingStateJsInterface(
    private val onStart: () -> Unit,
    private val onEnd: () -> Unit,
) {
    @JavascriptInterface
    fun onStart() = onStart.invoke()

    @JavascriptInterface
    fun onEnd() = onEnd.invoke()
}

/** Calls the page's function [methodName] with [params] (strings quoted), e.g. insertRecommendedDeposit(250);. */
suspend fun WebView.evaluateJS(methodName: String, params: Array<Any>): String? =
    evaluate("$methodName(${params.joinToString(",") { if (it is String) JSONObject.quote(it) else it.toString() }});")
