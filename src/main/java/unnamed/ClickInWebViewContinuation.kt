package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

suspend fun SocialLoginWithWebView.clickInWebView(): Unit = coroutineScope {
    val script = scriptsManager.loadScript(loginUrl, false)

    scriptsManager.prepareScript(scriptUrl, false)

    // Suspends until loadingState emits true, so no script runs before loading.
    loadingState.first { loading -> loading }

    webView?.execute(script)
    onSocialLoginFinished()

    webView?.execute(loginScript)
}
