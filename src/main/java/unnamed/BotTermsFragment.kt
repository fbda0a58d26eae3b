package unnamed

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * The robot's own terms and conditions (the "our terms" link of the sign-up screens), as a web page
 * from [urlsProvider].
 */
class BotTermsFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: ViewBindingHolder<FragmentWebviewBinding>,
    private val urlsProvider: UrlsProvider,
    customWebChromeClient: CustomWebChromeClient,
    customWebViewClient: CustomWebViewClient,
    webViewCustomizer: WebViewCustomizer,
) : BaseWebViewFragment<WebViewViewModel>(
    viewModelFactory,
    bindingProvider,
    customWebChromeClient,
    customWebViewClient,
    webViewCustomizer,
) {
    override val title: String get() = requireContext().getString(StringResourceIds.terms)

    override val url: String get() = urlsProvider.getBotTermsUrl()

    override fun createViewModel(): ViewModel = viewModels<WebViewViewModel> { viewModelFactory }.value
}
