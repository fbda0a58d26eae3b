package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

suspend fun SocialLoginWithWebView.clickInWebView(): Unit = coroutineScope {
    val script = scriptsManager.loadAndGetScript((this@clickInWebView as SocialLoginWithWebViewImpl).getLoginUrl(), false)

    scriptsManager.loadAndGetScript((this@clickInWebView as SocialLoginWithWebViewImpl).getScriptUrl(), false)

    // Suspends until loadingState emits true, so no script runs before loading.
    loadingState.first { loading -> loading }

    webView?.injectScript(script)
    onSocialLoginFinished()

    webView?.injectScript(loginScript)
}
