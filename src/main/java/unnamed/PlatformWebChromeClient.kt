/*
 * Injects warning, tooltip and deposit-click scripts into a WebView, then either runs the base
 * reset or, when the common config disables crypto, injects a placeholder and hides crypto assets.
 * After that, each launchHideCryptoAssets signal runs the base reset again.
 */
package unnamed

import android.webkit.ConsoleMessage
import android.webkit.WebView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class PlatformWebChromeClient(
    showAlertDialogUseCase: ShowAlertDialogUseCase,
    private val urlsProvider: LocalizedTexts,
    private val scriptsManager: WebViewScriptsManager,
    private val appData: AppDataRepository,
    private val cryptoEnablementProvider: CryptoEnablementProvider,
) : WebChromeClientBase(showAlertDialogUseCase), PlatformWebChromeClientImpl {

    /**
     * With no active collector, tryEmit drops the value instead of buffering it, so signals sent
     * before resetLoading reaches collect are lost.
     */
    private val hideFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun launchHideCryptoAssets() {
        hideFlow.tryEmit(Unit)
    }

    override suspend fun resetLoading(view: WebView?) {
        val warning = scriptsManager.loadAndGetScript(urlsProvider.warning, false)
        val tooltip = scriptsManager.loadAndGetScript(urlsProvider.tooltip, false)

        view?.evaluate(warning)
        view?.evaluate(tooltip)
        view?.evaluate("observeDepositClick(true);")

        // Suspends until a non-null config arrives.
        val commonConfig = appData.commonConfig.filterNotNull().first()
        val isCryptoEnabled = cryptoEnablementProvider.isCryptoEnabled(commonConfig)
        if (isCryptoEnabled) {
            super.resetLoading(view)
        } else {
            scriptsManager.loadAndGetScript(urlsProvider.placeholder, false).run { view?.evaluate(this) }
            runHideCryptoAssets(view)
        }
        // Collecting a shared flow never completes, so resetLoading suspends here until its
        // coroutine is cancelled.
        hideFlow.collect { super.resetLoading(view) }
    }

    private suspend fun runHideCryptoAssets(view: WebView?) {
        val listState = appData.listState.value;
        // Builds a JavaScript array literal: names FOO and BAR give ['FOO','BAR'], and an empty
        // list gives [].
        val listStateHideParam = listState.map { "'${it.name}'" }.toString().replace(", ", ",")

        val commonConfig = appData.commonConfig.filterNotNull().first()
        val isCryptoEnabled = cryptoEnablementProvider.isCryptoEnabled(commonConfig)

        // Both flags are the inverse of crypto enablement, so disabled crypto yields {
        // hideCryptoAccount: true } and { hideStories: true }.
        val paramHideCryptoAccountObject = "{ hideCryptoAccount: ${!isCryptoEnabled} }"
        val paramHideStoriesObject = "{ hideStories: ${!isCryptoEnabled} }"
        view?.evaluate("hideCryptoAssets($listStateHideParam, $paramHideCryptoAccountObject, $paramHideStoriesObject);")
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        when {
            consoleMessage?.message()?.contains("Too many active WebGL contexts. Oldest") == true -> Unit
        }
        return super.onConsoleMessage(consoleMessage)
    }

    companion object {
        const val INITIAL_STEP = 0
    }
}
