package unnamed

import android.webkit.WebView
import com.api.feature.analytics.reporters.ReporterApi

/**
 * The verification screen's web view client: once the page, having shown a verification address,
 * moves on to one that is not, the verification is done and [onDoneVerification] runs.
 */
class AccountVerificationWebViewClient(reporter: ReporterApi) : WebViewClientWrapper(reporter) {

    var onDoneVerification: (() -> Unit)? = null

    private var onVerificationPage = false

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        val verificationPage = url?.contains("verification", ignoreCase = true) == true
        if (onVerificationPage && !verificationPage) onDoneVerification?.invoke()
        onVerificationPage = verificationPage
    }
}
