/*
 * Deposit screen built on BaseWebFragment, where getUrl and getInitialUrl both return
 * urlsProvider's footer text. When onReadyToStartScript receives a non-null WebView, that view and
 * the same URL go to customizeDepositWebViewUseCase. onViewCreated starts two collectors that run
 * only while the view is at least STARTED. One switches between the WebView and a loading view
 * using preloadedWebViewUseCase.pages. The other calls unloadOverriding each time the view model's
 * goBackFlow emits.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class DepositFragmentImpl(
    val urlsProvider: LocalizedTexts,
    private val viewModelFactory: ViewModelFactory,
    private val binding: PreloadedWebViewPresenter,
    customWebChromeClient: AlertDialogHandler,
    depositWebViewClient: DepositWebViewClient,
    webViewCustomizer: WebViewConfigurer,
    val preloadedWebViewUseCase: PreloadedWebViewUseCase,
    val customizeDepositWebViewUseCase: WebViewClientBridge,
) : BaseWebFragment<DepositViewModel>(
    webView = binding,
    customWebChromeClient = customWebChromeClient,
    webViewClient = depositWebViewClient,
    viewModelFactory = viewModelFactory,
    webViewCustomizer = webViewCustomizer,
    preloadedWebViewUseCase = preloadedWebViewUseCase,
) {

    /**
     * The viewModels delegate creates this lazily through viewModelFactory and scopes it to the
     * fragment, so it survives configuration changes.
     */
    override val viewModel: DepositViewModel by viewModels { viewModelFactory }

    override fun getUrl(): String {
        return urlsProvider.getFooter()
    }

    override suspend fun onReadyToStartScript(view: WebView?) {
        // A null view is skipped, so no request interception is set up.
        view?.let { loadedView ->
            customizeDepositWebViewUseCase.onInterceptRequest(loadedView, getInitialUrl())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isDepositVisible = preloadedWebViewUseCase.pages
        // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so each
        // flow is collected again after the view comes back.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isDepositVisible.collect { isVisible ->
                    binding.currentWebView()?.isVisible = !isVisible
                    binding.loadingViewHolder().isVisible = isVisible
                }
            }
        }
        val goBackFlow = viewModel.goBackFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                goBackFlow.collect {
                    preloadedWebViewUseCase.unloadOverriding()
                }
            }
        }
    }

    override fun getInitialUrl(): String {
        return urlsProvider.getFooter()
    }

    override fun getBinding(): BindingProvider {
        return binding
    }

    override fun onPageLoadStateChanged(loading: Boolean) { }
}
