package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/** Binding of layout/fragment_webview: a toolbar over the web view and its loading spinner. */
class FragmentWebviewBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebviewBinding {
            val root = inflater.inflate(R.layout.fragment_webview, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentWebviewBinding(
            view as LinearLayout,
            view.findViewById(R.id.progressBar)!!,
            view.findViewById(R.id.toolbar)!!,
            view.findViewById(R.id.webView)!!,
        )
    }
}

/** Inflates layout/fragment_webview for a web page screen and holds its binding while the view exists. */
class FragmentWebviewHolder : ViewBindingHolder<FragmentWebviewBinding> {
    private var binding: FragmentWebviewBinding? = null

    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View =
        FragmentWebviewBinding.inflate(inflater, group, false).also { binding = it }.root

    override fun destroyView() {
        binding = null
    }

    /** Throws outside createView..destroyView. */
    override fun getBinding(): FragmentWebviewBinding = binding!!
}
