package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/** Binding of layout/knowledge_base_web_view: a toolbar over the web view and its loading holder. */
class KnowledgeBaseWebViewBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val loadingViewHolder: FrameLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): KnowledgeBaseWebViewBinding {
            val root = inflater.inflate(R.layout.knowledge_base_web_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = KnowledgeBaseWebViewBinding(
            view as LinearLayout,
            view.findViewById(R.id.loadingViewHolder)!!,
            view.findViewById(R.id.toolbar)!!,
            view.findViewById(R.id.webView)!!,
        )
    }
}
