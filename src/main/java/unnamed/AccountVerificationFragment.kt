/*
 * Shows the account verification web page in the shared verification fragment base, which receives
 * the web clients, the permission use cases and the preloaded web view. The page URL is read from
 * urlsProvider.subtitle. A back press either reloads that URL into the preloaded web view or
 * defers to the base. The chrome client's two permission prompt flows are handled once the view
 * exists, and destroying the view emits on verificationClosedFlow.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch

/**
 * Фрагмент с вебабом прохождения верификации аккаунта.
 */
class AccountVerificationFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: ViewBindingHolder<FragmentWebviewBinding>,
    accountVerificationWebViewClient: AccountVerificationWebViewClient,
    private val accountVerificationWebChromeClient: AccountVerificationWebChromeClient,
    webViewCustomizer: WebViewCustomizer,
    onBackPressedProvider: BackPressHandler,
    private val urlsProvider: LocalizedTexts,
    cameraPermissionUseCase: CameraPermissionUseCase,
    private val geolocationPermissionUseCase: GeolocationPermissionUseCase,
    preloadedWebViewUseCase: PreloadedWebViewUseCase,
    private val eventsFlowsProvider: EventsFlowsProvider,
    verificationOpenCounterUseCase: VerificationOpenCounterUseCase
) : VerificationFragmentBase<WebViewPermissionViewModel>(
    viewModelFactory,
    bindingProvider,
    accountVerificationWebViewClient,
    accountVerificationWebChromeClient,
    webViewCustomizer,
    onBackPressedProvider,
    cameraPermissionUseCase,
    geolocationPermissionUseCase,
    preloadedWebViewUseCase,
    verificationOpenCounterUseCase
) {

    /**
     * Calling value creates the fragment-scoped ViewModel right away with viewModelFactory, rather
     * than waiting for its first use.
     */
    override fun createViewModel(): ViewModel = viewModels<WebViewPermissionViewModel> {
        viewModelFactory
    }.value

    override val url get() = urlsProvider.subtitle

    override fun handleBackPress() {
        if (handlesBackPress) {
            // preloadedWebViewUseCase and accountVerificationWebViewClient are plain constructor
            // parameters, not properties, so inside this method they resolve to members inherited
            // from the base.
            preloadedWebViewUseCase.loadOverriding(url, accountVerificationWebViewClient, accountVerificationWebChromeClient)
        } else {
            super.handleBackPress()
        }
    }

    override fun onDestroyView() {
        // AppScope keeps this emission from being cancelled along with the view, as a view-bound
        // scope would be.
        AppScope.launch {
            eventsFlowsProvider.verificationClosedFlow.emit(Unit)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWebViewPermissionFlow(
            resultContract = ActivityResultContracts.RequestMultiplePermissions(),
            showPermissionFlow = accountVerificationWebChromeClient.geolocationPromptFlow,
            lifecycleState = Lifecycle.State.STARTED
        )

        handleWebViewPermissionFlow(
            resultContract = ActivityResultContracts.RequestMultiplePermissions(),
            showPermissionFlow = accountVerificationWebChromeClient.permissionRequestFlow,
            lifecycleState = Lifecycle.State.STARTED
        )
    }
}
