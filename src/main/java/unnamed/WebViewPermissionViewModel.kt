package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Base class to store common data for the web view permission view models.
 */
abstract class WebViewPermissionViewModel(
    appData: AppDataRepository,
    webViewCallbacks: WebViewCallbacks,
    protected val showAlertDialogUseCase: ShowAlertDialogUseCase,
    protected val permissionDialogResProviderApi: PermissionDialogResProviderApi,
    protected val reporter: ReporterApi,
    askedForPermissionUseCase: PreferenceBooleanUseCase
) : WebViewViewModel(
    appData,
    webViewCallbacks
) {
    /**
     * With no replay or buffer, an emit made while nothing collects is dropped, and emit suspends
     * until every collector takes it.
     */
    private val requestChannel = MutableSharedFlow<Unit>()
    val requestFlow = requestChannel.asSharedFlow()
    private val responseChannel = MutableSharedFlow<Unit>()
    val responseFlow = responseChannel.asSharedFlow()

    /**
     * Read once, when the view model is created.
     */
    protected val askedForPermission = askedForPermissionUseCase.get()


    /**
     * Runs the base handling first, then reports the reload under the Verification screen name.
     */
    override fun onWebViewReloaded() {
        super.onWebViewReloaded()
        reporter.sendOptionalDefaults(AnalyticsEvent.WEB_VIEW_RELOADED, ScreenNameParam("Verification"))
    }
}
