/*
 * Passes the WebView's chrome events for the account verification screen on to whoever observes
 * this client. A file chooser request stores the page's callback and fires the start listener, so
 * the screen can answer later. Permission and geolocation prompts are emitted on shared flows from
 * the application scope, because the WebView callbacks cannot suspend.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AccountVerificationWebChromeClient(
    activity: Activity,
    context: Context,
    showAlertDialogUseCase: ShowAlertDialogUseCase
) : WebChromeClientBase(showAlertDialogUseCase) {

    /** Runs each time the page opens a file chooser; [fileChooserCallback] then holds its answer. */
    var onChooserStartListener: (() -> Unit)? = null

    /**
     * Holds the page's pending chooser callback until the screen delivers the chosen URIs; each
     * new chooser overwrites it.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        fileChooserCallback = filePathCallback
        onChooserStartListener?.invoke()
        // Returning true tells the WebView the chooser is handled here, so the stored callback
        // must still be invoked later, with null to cancel.
        return true
    }

    /**
     * This flow and the geolocation one have no replay and no buffer, so a request emitted while
     * nothing collects is dropped.
     */
    val permissionRequestChannel = MutableSharedFlow<PermissionRequest?>()
    val permissionRequestFlow = permissionRequestChannel.asSharedFlow()

    val geolocationPromptChannel = MutableSharedFlow<GeolocationRequest>()
    val geolocationPromptFlow = geolocationPromptChannel.asSharedFlow()

    override fun onPermissionRequest(request: PermissionRequest?) {
        ApplicationScope.launch {
            permissionRequestChannel.emit(request)
        }
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        ApplicationScope.launch {
            geolocationPromptChannel.emit(GeolocationRequest(origin, callback))
        }
    }

    fun isPermissionGranted(): Boolean {
        return false
    }


}

/** The verification chrome client under the name the verification screen's base takes it by. */
typealias AccountVerificationWebChromeClientApi = AccountVerificationWebChromeClient
