package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Gives a web page screen its views: created in onCreateView, dropped in onDestroyView; the
 * container the web view sits in, the web view and the loading view where there is one
 * (NoOpWebViewHost gives none).
 */
interface WebViewHost {
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    fun onAttach(context: Context)

    fun onDestroyView()

    fun getContainer(): FrameLayout

    fun getWebView(): WebView

    fun getLoadingView(): View?
}

/** Where a web page view model's navigation goes (BaseWebViewViewModel keeps it). */
interface NavigationCallback
