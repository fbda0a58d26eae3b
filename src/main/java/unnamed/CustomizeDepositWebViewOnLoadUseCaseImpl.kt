/*
 * Injects scripts into the deposit page of a WebView and exposes a loading flag. Each intercepted
 * request evaluates text scripts, inserts the recommended deposit and, when crypto is disabled,
 * hides the crypto deposit. After each page finishes, a JS interface is installed. Its start
 * callback sets the flag, and its end callback clears the flag two seconds later. interceptFlow
 * reports true while either this flag or the chrome client's flag is true.
 */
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
    private val scriptsManager: WebViewScriptsManager,
    private val depositValuesProvider: DepositValuesProvider,
    private val cryptoEnablementProvider: CryptoEnablementProvider,
    private val urlsProvider: LocalizedTexts,
    webChromeClient: AlertDialogHandler,
) : WebViewClientBridge {

    companion object {
        /**
         * This delay runs between the page reporting the end of its loading and the flag being
         * cleared.
         */
        private val shortDelay = 2.seconds
        /**
         * This is a fallback: one minute after injection, isLoading is cleared whether or not the
         * page ever reported its end.
         */
        private val longDelay = 1.minutes
    }

    /**
     * Only the page's start callback sets this flag to true. It is cleared by a non-deposit URL,
     * by the one-minute fallback and by the delayed end callback.
     */
    private val isLoading = MutableStateFlow(false)

    // Loading while either the page scripts or the chrome client report activity
    private val loadingState: StateFlow<Boolean> =
        combine(isLoading, webChromeClient.loadingStateFlow) { loading, dialog ->
            loading || dialog
        }.stateIn(AppScope, SharingStarted.Eagerly, false)

    override val interceptFlow: StateFlow<Boolean>
        get() = loadingState

    override suspend fun onInterceptRequest(
        webView: WebView,
        url: String
    ) {
        // A null depositUrl skips the URL check, so in that case the scripts are injected for
        // every intercepted URL.
        val depositUrl = (appData.placeholderState.first() as CommonConfig).depositUrl
        // Scripts are only injected into the configured deposit page
        if (depositUrl != null && !url.contains(depositUrl)) {
            isLoading.value = false
            return
        }

        webView.evaluate(
            scriptsManager.loadAndGetScript(urlsProvider.warning, false)
        )
        webView.evaluate(
            scriptsManager.loadAndGetScript(urlsProvider.label, false)
        )
        webView.evaluate(
            scriptsManager.loadAndGetScript(urlsProvider.detailsText, false)
        )

        webView.evaluateJS(
            methodName = "insertRecommendedDeposit",
            params = arrayOf(depositValuesProvider.getRecommendedDeposit(null))
        )

        // The config is read again from placeholderState's first value here, not reused from the
        // URL check above.
        val isCryptoEnabled =
            cryptoEnablementProvider.isCryptoEnabled(appData.placeholderState.first() as CommonConfig)
        // When crypto is disabled, the confirm-text script is evaluated before hideCryptoDeposit
        // is called.
        if (!isCryptoEnabled) {
            webView.evaluate(
                scriptsManager.loadAndGetScript(urlsProvider.confirmText, false)
            )
            webView.evaluateJS(
                methodName = "hideCryptoDeposit",
                params = emptyArray()
            )
        }
        // Launching the fallback keeps this method from waiting a minute. It returns at once, and
        // the flag is cleared later in AppScope.
        AppScope.launch {
            delay(longDelay)
            isLoading.value = false
        }
    }

    override fun onPageFinished(webView: WebView) {
        // The interface named Android is removed before the loading interface is added under
        // JS_BRIDGE_NAME. This happens on every page finish.
        webView.removeJavascriptInterface("Android")
        webView.addJavascriptInterface(
            LoadingStateJsInterface(
                onStart = { isLoading.value = true },
                onEnd = {
                    AppScope.launch {
                        // The end callback is a plain lambda, so the suspending delayed reset has
                        // to be launched in AppScope.
                        resetLoadingState(this@CustomizeDepositWebViewOnLoadUseCaseImpl)
                    }
                }
            ),
            JS_BRIDGE_NAME
        )
    }

    /** The page's loading ends a short while after it says so, when its last scripts have run. */
    private suspend fun resetLoadingState(useCase: CustomizeDepositWebViewOnLoadUseCaseImpl) {
        delay(shortDelay)
        useCase.isLoading.value = false
    }
}
