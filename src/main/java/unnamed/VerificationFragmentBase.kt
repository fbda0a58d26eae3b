package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class VerificationFragmentBase<VM: WebViewPermissionViewModel>(
    viewModelFactory: ViewModelFactory,
    bindingProvider: BindingProvider,
    val accountVerificationWebViewClient: AccountVerificationWebViewClient,
    val accountVerificationWebChromeClientApi: AccountVerificationWebChromeClientApi,
    webViewCustomizer: WebViewConfigurer,
    onBackPressedProvider: BackPressHandler,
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

    override val handlesBackPress: Boolean = true

    companion object {
        const val NO_FLAGS = 0
    }

    override val title: String
        get() = getString(R.string.verification_account_text)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched outside the view's lifecycle scope, so it is not cancelled with the view.
        BackgroundScope.launch { incrementVerificationOpensCounter() }
        val cameraResultFlow = viewModel!!.requestFlow
        val state = Lifecycle.State.STARTED
        val lifecycleOwner = viewLifecycleOwner
        // Both collectors run in the view lifecycle scope with STARTED as their state and end when
        // the view is destroyed.
        lifecycleOwner.lifecycleScope.launch(
            block = AccountVerificationCollector(lifecycleOwner, state, cameraResultFlow, null, this)
        )
        val locationResultFlow = viewModel!!.responseFlow
        val lifecycleOwner1 = viewLifecycleOwner
        lifecycleOwner1.lifecycleScope.launch(
            block = AccountVerificationResponseCollector(lifecycleOwner1, state, locationResultFlow, null, this)
        )
        // Registered first because the camera permission callback needs this launcher.
        val settingsLauncher =
            registerForActivityResult(SettingsResultContract(), FragmentResultCallback(this, 6))
        // No replay, so a result emitted while nothing collects is lost.
        val cameraPermissionResult = MutableSharedFlow<Boolean>()
        val cameraPermissionResultLauncher =
            registerForActivityResult(
                CameraPermissionContract(),
                CameraPermissionCallback(2, settingsLauncher, this, cameraPermissionResult)
            )
        // Every chooser start launches a new coroutine in the fragment's lifecycleScope, not the
        // view's.
        accountVerificationWebChromeClientApi.onChooserStartListener = {
            lifecycleScope.launch(
                block = VerificationViewCreatedCoroutine(this, cameraPermissionResultLauncher, cameraPermissionResult, null)
            )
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
            // Throws NullPointerException when result is null.
            sink.emit(result!!)
        }
    }

    fun clearFileChooserCallback() {
        try {
            // Null reports the chooser as cancelled; an exception means the callback was already
            // used, and it is only logged.
            accountVerificationWebChromeClientApi.fileChooserCallback?.onReceiveValue(null)
        } catch (e: Exception) {
            Log.e(
                "onShowFileChooser",
                "Everything is fine, showFileChooser result was already called"
            )
        }
    }
}
