package unnamed

import android.webkit.WebView
import com.api.core.backend.repositories.app_data.models.CommonConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class CustomizeDepositWebViewOnLoadUseCaseImpl(
    private val appData: AppData,
    private val scriptsManager: WebViewScriptCache,
    private val depositValuesProvider: DepositValuesProvider,
    private val cryptoEnablementProvider: CryptoEnablementProvider,
    private val urlsProvider: LocalizedTexts,
    webChromeClient: AlertDialogHandler,
) : WebViewClientBridge {

    companion object {
        private val shortDelay = 2.seconds
        private val longDelay = 1.minutes
    }

    /**
     * Set true only by the page's onStart callback. It is cleared on non-deposit pages, one minute
     * after injection, or through resetLoadingState.
     */
    private val isLoading = MutableStateFlow(false)

    // Loading while either the page scripts or the chrome client report activity
    private val loadingState: StateFlow<Boolean> =
        combine(isLoading, webChromeClient.dialogState) { loading, dialog ->
            loading || dialog
        }.stateIn(AppScope, SharingStarted.Eagerly, false)

    /**
     * True while the page reports loading or the chrome client's dialog state is true.
     */
    override val interceptor: StateFlow<Boolean>
        get() = loadingState

    override suspend fun runScripts(
        webView: WebView,
        url: String
    ) {
        // The cast throws if the placeholder state is not a CommonConfig. With a null depositUrl,
        // scripts run on every page.
        val depositUrl = (appData.placeholderState.first() as CommonConfig).depositUrl
        // Scripts are only injected into the configured deposit page
        if (depositUrl != null && !url.contains(depositUrl)) {
            // Clears the flag so leaving the deposit page does not leave the interceptor stuck on
            // true.
            isLoading.value = false
            return
        }

        webView.evaluateScript(
            scriptsManager.loadScript(urlsProvider.warning, false)
        )
        webView.evaluateScript(
            scriptsManager.loadScript(urlsProvider.label, false)
        )
        webView.evaluateScript(
            scriptsManager.loadScript(urlsProvider.detailsText, false)
        )

        webView.evaluateJS(
            methodName = "insertRecommendedDeposit",
            params = arrayOf(depositValuesProvider.getValues(null))
        )

        val isCryptoEnabled =
            cryptoEnablementProvider.isCryptoEnabled(appData.placeholderState.first() as CommonConfig)
        if (!isCryptoEnabled) {
            webView.evaluateScript(
                scriptsManager.loadScript(urlsProvider.confirmText, false)
            )
            webView.evaluateJS(
                methodName = "hideCryptoDeposit",
                params = emptyArray()
            )
        }
        // Clears the flag after one minute even if the page never calls onEnd.
        LifecycleScope.launch {
            delay(longDelay)
            isLoading.value = false
        }
    }

    override fun onPageFinished(webView: WebView) {
        // Drops any earlier "Android" interface so each finished page gets one fresh bridge.
        webView.removeJavascriptInterface("Android")
        webView.attachJavascriptInterface(
            LoadingStateJsInterface(
                onStart = { isLoading.value = true },
                onEnd = {
                    AppScope.launch {
                        // resetLoadingState suspends, so the callback launches it in AppScope.
                        resetLoadingState(this@CustomizeDepositWebViewOnLoadUseCaseImpl)
                    }
                }
            )
        )
    }
}
