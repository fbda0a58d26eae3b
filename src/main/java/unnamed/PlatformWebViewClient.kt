/*
 * Watches the URLs the WebView requests and reacts to some of them, while still answering each
 * request through the base client's handling. Logout URLs trigger onLogout, and verification URLs
 * trigger onVerification. Account create or archive URLs trigger a delayed reload event, and each
 * client instance allows at most ten of these.
 */
package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlatformWebViewClient(
    val eventsFlowsProvider: EventsFlowsProvider,
    reporter: ReporterApi,
) : BasePlatformWebViewClient(reporter), PlatformWebViewClientImpl {

    override var eventsProvider: (() -> Unit)? = null
    override var onLogout: (() -> Unit)? = NoOpLogoutCallback
    var onVerification: (() -> Unit)? = NoOpVerificationCallback

    var reloadCount = 0

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // The work runs in a launched coroutine, so interception returns at once and the delay
        // does not hold up the request. A null request turns into the string "null", which matches
        // none of the branches.
        GlobalScope.launch {
            val url = request?.url.toString()
            // The branches are tested in order, so a URL that holds both "user/logout" and
            // "verification" only triggers logout.
            if (url.contains("user/logout", ignoreCase = true)) {
                onLogout?.invoke()
            } else if (url.contains("api/accounts/create/v1", ignoreCase = true) || url.contains("/api/accounts/archive/v1", ignoreCase = true)) {
                delay(2000)

                // The lock makes the check and the increment a single step when several requests
                // arrive at once. For example, at reloadCount 9 one request passes and moves it to
                // 10, and every request after that is refused.
                val allowed = synchronized(this@PlatformWebViewClient) {
                    (reloadCount < 10).also { if (it) reloadCount++ }
                }
                if (allowed) {
                    eventsFlowsProvider.reloadEvents.emit(Unit)
                }
            } else if (url.contains("verification", ignoreCase = true)) {
                onVerification?.invoke()
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun configure(block: Block) {}
}
