/*
 * Reports deposit page requests as usual and also signals a verification event whenever a
 * requested URL contains the word verification.
 */
package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.api.feature.analytics.reporters.ReporterApi

import kotlinx.coroutines.launch

class DepositWebViewClient(
    urlsProvider: LocalizedTexts,
    reporter: ReporterApi,
) : ReportingWebViewClient(urlsProvider, reporter) {

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url.toString()
        // The match is case-sensitive, and every matching request emits again, so one page load
        // can produce several events.
        if (url.contains("verification", false)) {
            AppScope.launch { _verificationEvents.emit(Unit) }
        }
        return super.shouldInterceptRequest(view, request)
    }
}
