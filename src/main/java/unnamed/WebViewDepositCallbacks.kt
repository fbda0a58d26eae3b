/*
 * Extends WebViewHandler with four of its dependencies. It keeps only navigateToDepositCallback as
 * its own private property and declares no further members.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

class WebViewDepositCallbacks(
    appData: AppDataRepository,
    webViewCallbacks: WebViewCallbacks,
    navigateToVerificationCallback: NavigateToVerificationCallback,
    reporter: ReporterApi,
    private val navigateToDepositCallback: NavigateToDepositCallback,
) : WebViewHandler(appData, webViewCallbacks, navigateToVerificationCallback, reporter) {

}
