package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Base of the view models of the pages kept preloaded (deposit): [goBackFlow] fires each time the
 * user leaves the page, [onPageReloaded] when the user asks for the page again, and a page that
 * reaches verification is handed to [navigationToVerificationCallback].
 */
open class BaseWebViewModel(
    appData: AppDataRepository,
    webViewCallbacks: WebViewCallbacks,
    private val navigationToVerificationCallback: NavigationToVerificationCallback,
) : WebViewViewModel(appData, webViewCallbacks) {

    /** One leave is kept for a collector that is not started yet. */
    private val goBack = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val goBackFlow = goBack.asSharedFlow()

    fun goBack() {
        goBack.tryEmit(Unit)
    }

    open fun onPageReloaded() {
        reload()
    }

    fun onVerificationRequested() {
        navigationToVerificationCallback.navigateToVerification()
    }
}

/** Opens the account verification screen when a web page leads there. */
interface NavigationToVerificationCallback {
    fun navigateToVerification()
}

/** The deposit page's view model under the name its screen takes it by. */
typealias DepositViewModel = DepositWebViewModel
