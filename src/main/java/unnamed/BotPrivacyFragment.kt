package unnamed

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * The robot's own privacy policy (the "our privacy" link of the sign-up screens), as a web page
 * from [urlsProvider].
 */
class BotPrivacyFragment(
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
    override val title: String get() = requireContext().getString(StringResourceIds.privacy)

    override val url: String get() = urlsProvider.getBotPrivacyPolicyUrl()

    override fun createViewModel(): ViewModel = viewModels<WebViewViewModel> { viewModelFactory }.value
}
