/*
 * Watches each resource request of the web view and launches redirectToVerificationCoroutine in
 * AppScope without waiting whenever a URL contains "verification". The request is still passed to
 * the base client either way.
 */
package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.launch

class VerificationWebViewClient(
    urlsProvider: LocalizedTexts,
    reporter: ReporterApi
) : BaseWebViewClient(urlsProvider, reporter) {

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // A null request turns into the text "null" here, which never matches, so no redirect is
        // launched for it.
        if (request?.url.toString().contains("verification")) {
            AppScope.launch { redirectToVerificationCoroutine() }
        }
        return super.shouldInterceptRequest(view, request)
    }

}
