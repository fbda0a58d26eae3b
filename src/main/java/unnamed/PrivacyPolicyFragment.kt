package unnamed

import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

/**
 * Фрагмент для отображения политики конфиденциальности в WebView.
 *
 * Отвечает за:
 * - Загрузку и отображение страницы политики конфиденциальности.
 * - Внедрение пользовательских скриптов.
 *
 */
class PrivacyPolicyFragment(
    private val viewModelFactory: ViewModelFactory,
    bindingProvider: ViewBindingHolder<FragmentWebviewBinding>,
    private val urlsProvider: UrlsProvider,
    customWebChromeClient: CustomWebChromeClient,
    customWebViewClient: CustomWebViewClient,
    private val scriptsManager: WebViewScriptsManager,
    webViewCustomizer: WebViewCustomizer,
) : BaseWebViewFragment<WebViewViewModel>(
    viewModelFactory,
    bindingProvider,
    customWebChromeClient,
    customWebViewClient,
    webViewCustomizer,
) {

    /**
     * This is read from resources on each access, so the fragment must be attached.
     */
    override val title: String get() = requireContext().getString(R.string.privacy)

    override val url: String get() = urlsProvider.getPrivacyPolicyUrl()

    /**
     * Функция, вызываемая при готовности к внедрению скрипта.
     *
     * @param webView WebView, в который будет внедрен скрипт.
     */
    override suspend fun onReadyToStartScript(webView: WebView?) {
        // The base handler runs first, even when webView is null.
        super.onReadyToStartScript(webView)
        if (webView == null) return
        // The script is fetched again each time the page becomes ready, and it is only injected
        // when a WebView exists.
        val script = scriptsManager.loadAndGetScript(urlsProvider.getScriptUrl(), false)
        webView.injectScript(script)
    }

    override fun createViewModel(): ViewModel {
        // The delegate is scoped to this fragment, so repeated calls return the same ViewModel
        // until the fragment is destroyed.
        val viewModel: WebViewViewModel by viewModels { viewModelFactory }
        return viewModel
    }

    /**
     * This is intentionally empty, so the base class's resume hook does nothing for this screen.
     */
    override fun onResumeHook() {}
}
