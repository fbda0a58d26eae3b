package unnamed

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * The withdrawal screen (the balance's and the platform page's withdraw buttons): the platform's
 * withdrawal page, the address the config gives ([AppDataRepository.commonConfig]'s withdrawUrl),
 * as a web page under the withdraw title. With no config held yet the page is left blank.
 */
class WithdrawFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: ViewBindingHolder<FragmentWebviewBinding>,
    private val appData: AppDataRepository,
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
    override val title: String get() = requireContext().getString(StringResourceIds.withdraw_label)

    override val url: String get() = appData.commonConfig.value?.withdrawUrl ?: "about:blank"

    override fun createViewModel(): ViewModel = viewModels<WebViewViewModel> { viewModelFactory }.value
}
