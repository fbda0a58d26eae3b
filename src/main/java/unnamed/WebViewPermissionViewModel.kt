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
    val showAlertDialogUseCase: ShowAlertDialogUseCase,
    val permissionDialogResProviderApi: PermissionDialogResProviderApi,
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
    internal val requestChannel = MutableSharedFlow<Unit>()
    val requestFlow = requestChannel.asSharedFlow()
    private val responseChannel = MutableSharedFlow<Unit>()
    val responseFlow = responseChannel.asSharedFlow()

    /** The page reported the verification done; one event is kept for a screen not collecting yet. */
    val doneVerificationEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The stored flag, observed through the preference's flow.
     */
    protected val askedForPermission = askedForPermissionUseCase.flow


    /**
     * Runs the base handling first, then reports the reload under the Verification screen name.
     */
    override fun reload() {
        super.reload()
        reporter.sendOptionalDefaults(AnalyticsEvent.WEB_VIEW_RELOADED, ScreenNameParam("Verification"))
    }
}

/** The permission view model's base under the name WebViewPermissionHandler extends. */
typealias BasePermissionHandler = WebViewPermissionViewModel

/** The permission view model under the name the verification's permission dialog takes it by. */
typealias AccountVerificationViewModelBase = WebViewPermissionViewModel

/** The "already asked for the permission" flag under the name the permission view models take it by. */
typealias AskedForPermissionUseCase = PreferenceBooleanUseCase
