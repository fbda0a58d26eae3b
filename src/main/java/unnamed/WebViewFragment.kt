/*
 * Hosts a web page in a fragment and keeps the views around it in step with that page.
 * loadWebViewContent sets up the web view through the customizer, then either reloads the current
 * URL or loads getPageUrl with cookies applied, depending on shouldAutoReload and whether the load
 * is forced. initLiveData collects flows from the chrome client and the view model to drive the
 * refresh spinner, the switch between container and web view, and forced reloads.
 * initClickListener installs the page-loaded callback and the tap-to-reload listener.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

abstract class WebViewFragment<VM : WebViewModel>(
    private val bindingProvider: BindingProvider,
    private val webViewCustomizer: WebViewCustomizer,
    protected val customWebChromeClient: CustomWebChromeClient,
    private val webViewClient: CustomWebViewClient
) : BaseViewModelFragment<VM>(bindingProvider) {

    fun loadWebViewContent(forceReload: Boolean) {
        // Returns at once when the fragment has no context, so nothing is set up or loaded.
        val context: Context = context ?: return
        bindingProvider.initialize(context)
        val webView = bindingProvider.getWebView()
        if (webView != null) {
            webViewCustomizer.configureWebView(webView, getWebViewClient(), customWebChromeClient)
        }
        try {
            // With auto-reload on, a forced call reloads the current URL and an unforced call
            // loads nothing. With it off, every call loads getPageUrl.
            if (shouldAutoReload() && forceReload) {
                refresh()
            } else {
                loadPage(forceReload)
            }
        } catch (e: RuntimeException) {
            // Any RuntimeException from refresh or loading is printed and swallowed, so the caller
            // never sees it.
            e.printStackTrace()
        }
    }

    // Auto-reloading pages only load here when a reload is forced.
    private fun loadPage(forceReload: Boolean = false) {
        if (!shouldAutoReload() || forceReload) {
            // This runs in a coroutine because onWebViewLoaded is a suspend function. It is
            // launched in lifecycleScope, and it stops silently if the web view is gone by then.
            lifecycleScope.launch {
                val webView = bindingProvider.getWebView() ?: return@launch
                // The page's site gets the user's session cookies before it loads.
                webViewCustomizer.applyCookies(webView, Uri.parse(getPageUrl()).host.orEmpty())
                webView.loadUrl(getPageUrl())
                onWebViewLoaded(webView)
            }
        }
    }

    open fun getPageUrl(): String = getDefaultUrl()

    abstract fun getDefaultUrl(): String

    /**
     * Reloads whatever URL the web view is showing, not getPageUrl, so it does nothing before a
     * first page has loaded.
     */
    open fun refresh() {
        val webView = bindingProvider.getWebView()
        if (webView != null) {
            val url = webView.url
            if (url != null) {
                bindingProvider.getWebView()?.loadUrl(url)
            }
        }
    }

    // Shows the container view instead of the web view when content is provided.
    open fun switchView(providedContent: Boolean) {
        bindingProvider.getContainerView().visibility = if (providedContent) View.VISIBLE else View.GONE
        bindingProvider.getWebView()?.visibility = if (providedContent) View.GONE else View.VISIBLE
    }

    open fun initLiveData() {

        // Every collector here is bound to viewLifecycleOwner with Lifecycle.State.CREATED.
        customWebChromeClient.loadingStateFlow.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
            bindingProvider.getSwipeRefreshView()?.isRefreshing = it
        }

        customWebChromeClient.sharedEvents.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) { event ->
            when (event) {
                is BaseWebChromeClient.ScreenEvent.OnProgressChanged -> {
                    // The spinner stays on while a page is loading; for example, progress 40 sets
                    // it on and progress 100 turns it off.
                    bindingProvider.getSwipeRefreshView()?.isRefreshing = event.progress < 100
                }
                BaseWebChromeClient.ScreenEvent.HideCustomView -> {
                    // Passes the current configuration back to the web view after a custom view is
                    // hidden.
                    bindingProvider.getWebView()?.dispatchConfigurationChanged(resources.configuration)
                }
                else -> Unit
            }
        }

        customWebChromeClient.urlFlow.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) { currentUrl ->
            val content = currentUrl.orEmpty().isNotEmpty()
            viewModel.onContentProvided(content)
        }

        viewModel.reloadEvents.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
            loadWebViewContent(true)
        }

        viewModel.contentProvidedEvents.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
            val hasProvidedContent: Boolean = it
            try {
                switchView(hasProvidedContent)
            } catch (e: NullPointerException) {
            }
        }

        viewModel.resetEvents.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) { bindingProvider.getWebView() }

        viewModel.loadedEvents.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) { onWebViewLoaded(bindingProvider.getWebView()) }
    }

    open suspend fun onWebViewLoaded(webView: WebView?) { }

    open fun getWebViewClient(): CustomWebViewClient {
        return webViewClient
    }

    /**
     * The default is false, so unless a subclass overrides this, every call to loadWebViewContent
     * loads getPageUrl.
     */
    open fun shouldAutoReload(): Boolean {
        return false
    }

    /**
     * The result is Unit when a click view exists and null when it does not.
     */
    open fun initClickListener(): Unit? {

        if (!shouldAutoReload()) {
            val webView = bindingProvider.getWebView()
            webView?.let { webViewCustomizer.configureWebView(it, getWebViewClient(), customWebChromeClient) }
        }

        val webViewClient = getWebViewClient()
        // Runs a non-forced pass after each page load for auto-reloading pages, so they are only
        // customized again, not reloaded. Other pages only have their web view customized again.
        webViewClient.onPageLoaded = {
            if (shouldAutoReload()) {
                loadWebViewContent(false)
            } else {
                bindingProvider.getWebView()?.let { webViewCustomizer.configureWebView(it, getWebViewClient(), customWebChromeClient) }
            }
        }

        // A tap only calls viewModel.reload(). Forced loads in this class come from the
        // reloadEvents collector, which calls loadWebViewContent(true).
        return bindingProvider.getClickView()?.setOnClickListener {
            viewModel.reload()
        }
    }
}
