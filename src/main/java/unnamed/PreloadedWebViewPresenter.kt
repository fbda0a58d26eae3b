/*
 * Builds a web-view screen around a possibly preloaded WebView: onCreateView inflates the binding,
 * takes the use case's WebView or creates a new one, and attaches it into the holder. The reload
 * button, loading holder and toolbar getters read the binding, so they work only between
 * onCreateView and onDestroyView.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

class PreloadedWebViewPresenter(
    private val preloadedWebViewUseCase: PreloadedWebViewUseCase,
    private val addWebViewToHolderUseCase: WebViewAttacher,
) : WebViewScreenDelegate {

    private var webView: WebView? = null
    private var holder: PreloadedCommonBinding? = null

    override fun onAttach(context: Context) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        holder = PreloadedCommonBinding.inflate(inflater, container)
        webView = preloadedWebViewUseCase.view ?: WebView(inflater.context)

        addWebViewToHolderUseCase.attachWebView(webView!!, holder!!.preloadedCommonViewHolder)
        return holder!!.root
    }

    override fun reloadButton(): View = holder!!.preloadedCommonReloadButton

    override fun loadingViewHolder(): FrameLayout = holder!!.preloadedCommonLoadingViewHolder

    override fun toolbar(): Toolbar = holder!!.preloadedCommonWebViewToolbar

    override fun onDestroyView() {
        // Detaches the WebView from its container but keeps the webView field, so currentWebView
        // still returns it.
        holder!!.preloadedCommonViewHolder.removeAllViews()
        holder = null
    }

    override fun currentWebView(): WebView? = webView
}
