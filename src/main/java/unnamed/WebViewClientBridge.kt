package unnamed

import android.webkit.WebView
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin form of WebViewClientBridge.java (its suspend member is a Continuation parameter there):
 * what the deposit page's web view runs as it loads. [onPageFinished] once a page is in,
 * [onInterceptRequest] to run the page's scripts for its url; [interceptFlow] is true while the
 * page reports that it is loading.
 */
interface WebViewClientBridge {
    fun onPageFinished(webView: WebView)

    suspend fun onInterceptRequest(webView: WebView, url: String)

    val interceptFlow: InterceptState
}

/** Whether the deposit page is loading, as the bridge reports it. */
typealias InterceptState = StateFlow<Boolean>
