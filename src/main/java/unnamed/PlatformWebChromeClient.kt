package unnamed

import android.webkit.ConsoleMessage
import android.webkit.WebView
import kotlinx.coroutines.flow.first

/**
 * Injects page scripts once loading finishes and hides crypto assets when crypto is disabled for
 * the current config.
 */
class PlatformWebChromeClient(
    showAlertDialogUseCase: ShowAlertDialogUseCase,
    private val urlsProvider: LocalizedTexts,
    private val scriptsManager: WebViewScriptCache,
    private val appData: AppDataRepository,
    private val cryptoEnablementProvider: CryptoEnablementProvider,
) : WebChromeClientBase(showAlertDialogUseCase) {

    private val hideFlow = FlowBuilders.createFlow<Unit>()

    override suspend fun onLoaded(view: WebView?) {
        val warning = scriptsManager.loadScript(urlsProvider.warning, isUrlFinite = false)
        val tooltip = scriptsManager.loadScript(urlsProvider.tooltip, isUrlFinite = false)

        // Warning and tooltip scripts are evaluated before the observeDepositClick call that
        // follows.
        view?.evaluateScript(warning)
        view?.evaluateScript(tooltip)
        view?.evaluateScript("observeDepositClick(true);")

        // Only the first emitted config is read, so later config changes do not affect this load.
        val commonConfig = appData.commonConfigFlow.first()
        val isCryptoEnabled = cryptoEnablementProvider.isCryptoEnabled(commonConfig)
        if (isCryptoEnabled) {
            resetLoadingCoroutine()
        } else {
            // The placeholder script runs before hideCryptoAssets is called.
            scriptsManager.loadScript(urlsProvider.placeholder, isUrlFinite = false).run { view?.runScript(this) }
            runHideCryptoAssets(view)
        }
        // Suspends here, and every value emitted on hideFlow resets the loading coroutine again.
        hideFlow.collect { resetLoadingCoroutine() }
    }

    private suspend fun runHideCryptoAssets(view: WebView?) {
        val listState = appData.listState.value;
        // Names A and B give "['A','B']".
        val listStateHideParam = listState.map { "'${it.name}'" }.toString().replace(", ", ",")

        val commonConfig = appData.commonConfigFlow.first()
        val isCryptoEnabled = cryptoEnablementProvider.isCryptoEnabled(commonConfig)

        // Disabled crypto gives "{ hideCryptoAccount: true }".
        val paramHideCryptoAccountObject = "{ hideCryptoAccount: ${!isCryptoEnabled} }"
        val paramHideStoriesObject = "{ hideStories: ${!isCryptoEnabled} }"
        view?.callScript("hideCryptoAssets", listStateHideParam, paramHideCryptoAccountObject, paramHideStoriesObject)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        when {
            consoleMessage?.message()?.contains("Too many active WebGL contexts. Oldest") == true -> Unit
        }
        // Every message, including the matched one, still goes to the base class.
        return super.onConsoleMessage(consoleMessage)
    }

    companion object {
        const val INITIAL_STEP = 0
    }
}
