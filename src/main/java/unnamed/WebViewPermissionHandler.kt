/*
 * Adds nothing to BasePermissionHandler. Each constructor dependency is passed through unchanged
 * and in the same order, so all behavior comes from the base class.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi

class WebViewPermissionHandler(
    appData: AppData,
    webViewCallbacks: WebViewCallbacks,
    showAlertDialogUseCase: ShowAlertDialogUseCase,
    permissionDialogResProviderApi: PermissionDialogResProviderApi,
    reporter: ReporterApi,
    askedForPermissionUseCase: AskedForPermissionUseCase
) : BasePermissionHandler(
    appData,
    webViewCallbacks,
    showAlertDialogUseCase,
    permissionDialogResProviderApi,
    reporter,
    askedForPermissionUseCase
)
