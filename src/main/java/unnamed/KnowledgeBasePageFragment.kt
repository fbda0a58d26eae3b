package unnamed

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

/**
 * A page of the support knowledge base (a question's answer, or the list of categories) in a web
 * view under a toolbar with its title and a back arrow; the loading holder shows until the page has
 * loaded. The views are [KnowledgeBaseWebViewFragment]'s.
 */
class KnowledgeBasePageFragment : BaseFragment() {
    private val page: KnowledgeBaseView = KnowledgeBaseWebViewFragment()

    val url: String get() = requireArguments().getString(ARG_URL).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        page.onAttach(inflater.context)
        return page.onCreateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundResource(R.color.background)
        page.toolbar.title = requireArguments().getString(ARG_TITLE)
        page.toolbar.setBackNavigation(requireActivity())
        page.loadingViewHolder.setBackgroundResource(R.color.background)
        page.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                page.loadingViewHolder.isVisible = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                page.loadingViewHolder.isVisible = false
            }
        }
        page.webView.loadUrl(url)
    }

    override fun onDestroyView() {
        page.onDestroyView()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        fun create(url: String, title: String) = KnowledgeBasePageFragment().apply {
            arguments = bundleOf(ARG_URL to url, ARG_TITLE to title)
        }
    }
}
