package unnamed

import android.webkit.WebView
import kotlinx.coroutines.flow.Flow

/**
 * Keeps one deposit web view loaded ahead of time ([view]), which the deposit screen takes over
 * with [loadOverriding] and hands back with [unloadOverriding], after which the pending page is
 * preloaded again. [pages] is true while the page is loading.
 */
interface PreloadedWebViewUseCase {
    val pages: Flow<Boolean>

    var view: WebView?

    fun loadOverriding(url: String, webViewClient: CustomWebViewClient, webChromeClient: CustomWebChromeClient)

    fun unloadOverriding()

    fun reload()
}

/** The web view customizer under the name the deposit and verification screens take it by. */
typealias WebViewConfigurer = WebViewCustomizer
