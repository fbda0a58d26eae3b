/*
 * Implements WebViewHost without supplying any views: each getter for a view, container or WebView
 * throws ProviderError, getLoadingView returns null, and the lifecycle callbacks do nothing.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

class NoOpWebViewHost : WebViewHost {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        throw ProviderError("no-op")
    }

    override fun onAttach(context: Context) {}
    override fun onDestroyView() {}
    override fun getContainer(): FrameLayout {
        throw ProviderError("no-op")
    }

    override fun getWebView(): WebView {
        throw ProviderError("no-op")
    }

    /**
     * Unlike the other getters, this one does not throw.
     */
    override fun getLoadingView(): View? {
        return null
    }
}
