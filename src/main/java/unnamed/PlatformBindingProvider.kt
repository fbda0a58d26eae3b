package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * The trading platform screen's views: the platform's web view and the holder of its loading
 * view, while the fragment's view exists. Its [onCreateView] is the [createView] the screen's base
 * calls.
 */
interface PlatformBindingProvider : BindingProvider {
    val platformWebView: WebView
    val loadingViewHolder: FrameLayout

    fun onAttach(context: Context)

    /** The screen's root, where the provider exposes it; null otherwise. */
    fun getViewOrNull(): View?

    fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup?): View

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = onCreateView(inflater, container)
}
