package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Inflates a screen's layout and holds its views while the fragment's view exists: [createView]
 * from onCreateView, [onDestroyView] when the view goes, after which the views are dropped.
 * A web page screen's provider (WebViewFragment, PlatformFragmentBase) also names its web view,
 * loading and content views; a screen without them keeps the defaults (none).
 */
interface BindingProvider {
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    fun onDestroyView()

    fun initialize(context: Context) {}

    fun getWebView(): WebView? = null

    /** The view shown instead of the web view once content is provided. */
    fun getContainerView(): View = checkNotNull(getWebView()?.parent as? View) { "no container view" }

    fun getSwipeRefreshView(): SwipeRefreshLayout? = null

    fun getClickView(): View? = null

    val loadingView: View? get() = null

    val contentView: View get() = getContainerView()
}
