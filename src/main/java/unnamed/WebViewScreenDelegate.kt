package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

/**
 * The views of a screen whose web view is kept outside it (the preloaded deposit page): the screen
 * creates them through [createView] ([onCreateView]) and reads the web view, toolbar, reload
 * button and the holder shown while the page loads.
 */
interface WebViewScreenDelegate : BindingProvider {
    fun onAttach(context: Context)

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = onCreateView(inflater, container)

    fun reloadButton(): View

    fun loadingViewHolder(): FrameLayout

    fun toolbar(): Toolbar

    fun currentWebView(): WebView?
}

/** Moves a web view into a holder, taking it out of the one it was in first. */
class WebViewAttacher {
    fun attachWebView(webView: WebView, holder: ViewGroup) {
        (webView.parent as? ViewGroup)?.removeView(webView)
        holder.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
