package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

/**
 * The views of the knowledge base screen, which the screen's view model is handed: it builds them
 * in onCreateView and exposes the toolbar, the web view the knowledge base is shown in, and the
 * holder of the loading overlay.
 */
interface KnowledgeBaseView {
    fun onAttach(context: Context)

    val view: View?

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    fun onDestroyView()

    val loadingViewHolder: FrameLayout
    val toolbar: Toolbar
    val webView: WebView
}
