package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Base of the screens that show one web page (privacy policy, terms and conditions): [url] under
 * [title], in a web view set up by [webViewCustomizer] with the two clients. Each time the chrome
 * client reports a page loaded, [onReadyToStartScript] runs; a reload from the view model reloads
 * the page.
 */
abstract class BaseWebViewFragment<VM : WebViewModel>(
    viewModelFactory: ViewModelFactory,
    val bindingProvider: ViewBindingHolder<FragmentWebviewBinding>,
    val customWebChromeClient: CustomWebChromeClient,
    private val customWebViewClient: CustomWebViewClient,
    val webViewCustomizer: WebViewCustomizer,
) : BaseFragment() {

    abstract val title: String

    abstract val url: String

    /** The screen's view model, usually `viewModels { viewModelFactory }`; read once, in onCreate. */
    abstract fun createViewModel(): ViewModel

    /** Null before onCreate. */
    var viewModel: VM? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel() as VM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingProvider.createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = bindingProvider.getBinding()
        binding.toolbar.title = title
        webViewCustomizer.configureWebView(binding.webView, getWebViewClient(), customWebChromeClient)
        webViewCustomizer.applyCookies(binding.webView, Uri.parse(url).host.orEmpty())
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { customWebChromeClient.loadingStateFlow.collect { binding.progressBar.isVisible = it } }
                launch { viewModel!!.reloadEvents.collect { binding.webView.reload() } }
                customWebChromeClient.urlFlow.collect { onReadyToStartScript(binding.webView) }
            }
        }
        binding.webView.loadUrl(url)
    }

    open fun getWebViewClient(): WebViewClientWrapper = customWebViewClient

    /** Runs each time a page has loaded far enough for a script. */
    open suspend fun onReadyToStartScript(webView: WebView?) {}

    /** Runs on each onResume; by default the page is reloaded. */
    open fun onResumeHook() {
        viewModel?.reload()
    }

    override fun onResume() {
        super.onResume()
        onResumeHook()
    }

    override fun onDestroyView() {
        webViewCustomizer.release()
        bindingProvider.destroyView()
        super.onDestroyView()
    }
}

/** The web page screens' base under the name some of its subclasses use. */
typealias BaseWebViewFragment2<VM> = BaseWebViewFragment<VM>
