package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Base of the screens that show a page kept preloaded outside them (deposit): the views come from
 * [webView]; once the view is made the preloaded web view is taken over for [getUrl] with the two
 * clients. While started: the chrome client's loading state goes to [onPageLoadStateChanged], each
 * page loaded runs [onReadyToStartScript], and a page that reaches verification goes to the view
 * model. The toolbar's arrow leaves the page (the view model's goBack), the reload button reloads it.
 */
abstract class BaseWebFragment<VM : BaseWebViewModel>(
    private val webView: WebViewScreenDelegate,
    private val customWebChromeClient: CustomWebChromeClient,
    private val webViewClient: ReportingWebViewClient,
    viewModelFactory: ViewModelFactory,
    private val webViewCustomizer: WebViewConfigurer,
    private val preloadedWebViewUseCase: PreloadedWebViewUseCase,
) : BaseFragment() {

    abstract val viewModel: VM

    /** The page the screen shows. */
    abstract fun getUrl(): String

    /** The page the screen's scripts are run for. */
    abstract fun getInitialUrl(): String

    abstract fun getBinding(): BindingProvider

    /** Runs each time a page has loaded far enough for a script. */
    open suspend fun onReadyToStartScript(view: WebView?) {}

    open fun onPageLoadStateChanged(loading: Boolean) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        webView.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getBinding().createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.toolbar().setNavigationOnClickListener {
            viewModel.goBack()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        webView.reloadButton().setOnClickListener {
            viewModel.onPageReloaded()
            preloadedWebViewUseCase.reload()
        }
        preloadedWebViewUseCase.loadOverriding(getUrl(), webViewClient, customWebChromeClient)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { customWebChromeClient.loadingStateFlow.collect { onPageLoadStateChanged(it) } }
                launch { webViewClient.verificationEvents.collect { viewModel.onVerificationRequested() } }
                customWebChromeClient.urlFlow.collect { onReadyToStartScript(webView.currentWebView()) }
            }
        }
    }

    override fun onDestroyView() {
        getBinding().onDestroyView()
        super.onDestroyView()
    }
}
