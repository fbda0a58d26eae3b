/*
 * Web view model for the deposit screen. On top of the base reload handling, it sends an analytics
 * event for the web view reload, tagged with the Deposit screen.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

open class DepositWebViewModel(
        appDataRepository: AppDataRepository,
        webViewCallbacks: WebViewCallbacks,
        navigationToVerificationCallback: NavigationToVerificationCallback,
        private val reporter: ReporterApi
) : BaseWebViewModel(appDataRepository, webViewCallbacks, navigationToVerificationCallback) {

    override fun onPageReloaded() {
        // The base handling runs first, so the event is sent only after that call returns.
        super.onPageReloaded()

        val screen = AnalyticsScreen("Deposit")
        reporter.sendOptionalDefaults(
            AnalyticsEvent.WEB_VIEW_RELOADED,
            screen
        )
    }
}
