package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.api.feature.analytics.reporters.ReporterApi

/**
 * The app's WebViewClient, under the web page screens and their subclasses: a page that fails to
 * load is logged through [reporter] with its address and the error.
 */
open class WebViewClientWrapper(private val reporter: ReporterApi) : WebViewClient() {

    /** Runs each time a page has finished loading. */
    var onPageLoaded: (() -> Unit)? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded?.invoke()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failed sub-resources (images, scripts) are not reported, only the page itself.
        if (request?.isForMainFrame == true) {
            reporter.logKeyValue("webview_error", "${request.url}: ${error?.description}", false)
        }
    }
}

/** The web page screens' client under the name some of their callers use. */
typealias CustomWebViewClient = WebViewClientWrapper
