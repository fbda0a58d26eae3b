/*
 * Supplies the knowledge-base screen's toolbar, loading holder and web view from an inflated
 * binding. onCreateView must run before any accessor or onDestroyView, because binding is lateinit
 * and throws until it is assigned.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar

internal class KnowledgeBaseWebViewFragment : KnowledgeBaseView {
    private lateinit var binding: KnowledgeBaseWebViewBinding

    override fun onAttach(context: Context) {
        // No setup needed.
    }

    override val view: View? get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = KnowledgeBaseWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed when the view is torn down. The stale binding stays until the
        // next onCreateView replaces it.
        binding.webView.destroy()
    }

    override val loadingViewHolder: FrameLayout get() = binding.loadingViewHolder
    override val toolbar: Toolbar get() = binding.toolbar
    override val webView: WebView get() = binding.webView
}
