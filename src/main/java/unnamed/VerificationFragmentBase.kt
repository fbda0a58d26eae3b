/*
 * Base fragment for the account verification web view that wires back presses, permission flows
 * and web client callbacks. Back handling is attached in onStart and detached in onStop.
 * onViewCreated counts the opening and starts collectors for the view model's request and response
 * flows. It registers a settings launcher and a camera permission launcher, then hooks the chrome
 * client's chooser start and the web client's done-verification callback to them.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class VerificationFragmentBase<VM: WebViewPermissionViewModel>(
    viewModelFactory: ViewModelFactory,
    bindingProvider: ViewBindingHolder<FragmentWebviewBinding>,
    val accountVerificationWebViewClient: AccountVerificationWebViewClient,
    val accountVerificationWebChromeClientApi: AccountVerificationWebChromeClientApi,
    webViewCustomizer: WebViewConfigurer,
    private val onBackPressedProvider: BackPressHandler,
    val cameraPermissionUseCase: CameraPermissionUseCase,
    val geolocationPermissionUseCaseApi: GeolocationPermissionUseCaseApi,
    val preloadedWebViewUseCase: PreloadedWebViewUseCase,
    val verificationOpenCounterUseCase: VerificationOpenCounterUseCase
) : BaseWebViewFragment2<VM>(
    viewModelFactory,
    bindingProvider,
    accountVerificationWebChromeClientApi,
    accountVerificationWebViewClient,
    webViewCustomizer
) {

    open val handlesBackPress: Boolean = true

    /** By default back leaves the screen the activity's way. */
    open fun handleBackPress() = onBackPressedProvider.onBackPressed()

    /** Back presses reach [handleBackPress] while the screen is started. */
    override fun onStart() {
        super.onStart()
        onBackPressedProvider.onBackPressedCallback = { handleBackPress() }
    }

    override fun onStop() {
        // Cleared before super.onStop, so a back press while the fragment is stopped no longer
        // reaches it.
        onBackPressedProvider.onBackPressedCallback = null
        super.onStop()
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override val title: String
        get() = getString(R.string.verification_account_text)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on a background scope rather than the view lifecycle, so the counter update is not
        // cancelled when the view goes away.
        BackgroundScope.launch { incrementVerificationOpensCounter() }
        val cameraResultFlow = viewModel!!.requestFlow
        val state = Lifecycle.State.STARTED
        val lifecycleOwner = viewLifecycleOwner
        // Launched in the view's lifecycle scope, so collection ends when the view is destroyed;
        // the STARTED state is passed on to the collector.
        lifecycleOwner.lifecycleScope.launch {
            AccountVerificationCollector(lifecycleOwner, state, cameraResultFlow, this@VerificationFragmentBase).collect()
        }
        val locationResultFlow = viewModel!!.responseFlow
        val lifecycleOwner1 = viewLifecycleOwner
        lifecycleOwner1.lifecycleScope.launch {
            AccountVerificationResponseCollector(lifecycleOwner1, state, locationResultFlow, this@VerificationFragmentBase).collect()
        }
        // Registered first because the camera permission callback needs this launcher. Back from
        // the settings, the page's chooser is answered, so it can ask again.
        val settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { clearFileChooserCallback() }
        // Has no replay, so a permission result reaches only collectors subscribed at the moment
        // it is emitted, and is lost if there are none.
        val cameraPermissionResult = MutableSharedFlow<Boolean>()
        val cameraPermissionResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                // Refused for good: only the app's settings can allow the camera now.
                if (!granted && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                    settingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
                }
                // Uses the fragment's lifecycle scope; emit suspends until every current
                // subscriber has the value.
                lifecycleScope.launch { CameraPermissionResultCollector(cameraPermissionResult, granted).run() }
            }
        // Each chooser start from the page launches the verification flow with this permission
        // launcher and result flow, so the camera request and its answer share these two objects.
        accountVerificationWebChromeClientApi.onChooserStartListener = {
            lifecycleScope.launch {
                verificationViewCreated(this@VerificationFragmentBase, cameraPermissionResultLauncher, cameraPermissionResult)
            }
        }
        accountVerificationWebViewClient.onDoneVerification = {
            viewModel!!.doneVerificationEvent.tryEmit(Unit)
        }
    }

    class CameraPermissionResultCollector(
        val sink: MutableSharedFlow<Boolean>,
        val result: Boolean?
    ) {
        suspend fun run() {
            // Throws if result is null; the launcher callback above always passes a non-null
            // Boolean.
            sink.emit(result!!)
        }
    }

    /**
     * Answers the page's pending file chooser with null, meaning nothing was chosen; any exception
     * from the callback is logged and not rethrown.
     */
    fun clearFileChooserCallback() {
        try {
            accountVerificationWebChromeClientApi.fileChooserCallback?.onReceiveValue(null)
        } catch (e: Exception) {
            Log.e(
                "onShowFileChooser",
                "Everything is fine, showFileChooser result was already called"
            )
        }
    }
}
