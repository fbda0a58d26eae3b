/*
 * Hosts a platform page in a WebView fragment and uses the view model's loading flow to choose
 * between wiring the page's ready callbacks and showing a download dialog. After the view is
 * created, the fragment makes the WebView background transparent and loads the content. Then, on
 * the main dispatcher, it runs initLiveData, initPlatform and the navigate-away action.
 * initPlatform reports a SHOW event. When the flow's last value is true, it installs a preload
 * action and a ready listener that drive the loading and content views. Otherwise loadPlatform
 * uses the limit checker to pick the limited or the regular dialog. onResume repeats loadPlatform.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

abstract class PlatformFragmentBase<VM : PlatformViewModel>(
    open val platformCallbacks: PlatformCallbacks,
    open val bindingProvider: BindingProvider,
    val resourceProvider: ResourceProvider,
    webViewCustomizer: WebViewCustomizer,
    customWebChromeClient: CustomWebChromeClient,
    webViewClient: WebViewClientWrapper,
    open val reporter: ReporterApi
) : WebViewFragment<VM>(bindingProvider, webViewCustomizer, customWebChromeClient, webViewClient) {

    companion object {
        const val INITIAL_STATE = 0
    }
    abstract override fun getWebViewClient():WebViewClientBase


    fun toggleLoadingViewVisibility(visible: Boolean) {
        bindingProvider.loadingView?.isVisible = visible
    }

    fun toggleContentViewVisibility(visible: Boolean) {
        bindingProvider.contentView.isVisible = visible
    }

    /**
     * Builds the dialog from the provider's colors, icon and title. It suspends for the first
     * value of the dialog flow, which is passed as an extra argument. Closing the dialog launches
     * downloadOrOpenApp in the view model scope.
     */
    protected suspend fun showPlatformDialog() {
        viewModel.showDialog(childFragmentManager,
            primaryColor = resourceProvider.getPrimaryColor(),
            secondaryColor = resourceProvider.getSecondaryColor(),
            parsedTitle = StringResourceIds.download_platform_tittle,
            titleArgs = listOf(AppStringIds.platform_name),
            iconId = resourceProvider.getIconRes(),
            otherArgs = listOf(
                resourceProvider.getPlatformTitle(),
                viewModel.dialogDataSource.dialogFlow().first()
            ),
            dismissible = resourceProvider.isCancelable(),
            onCloseClickListener = {
                val viewModel = viewModel
                requireContext()
                viewModel.viewModelScope.launch { viewModel.downloadOrOpenApp() }
            })
    }

    /**
     * Matches showPlatformDialog except that it uses the tertiary color as the secondary color and
     * takes dismissibility from isDismissible instead of isCancelable.
     */
    protected suspend fun showPlatformDialogWithLimit() {
        viewModel.showDialog(childFragmentManager,
            primaryColor = resourceProvider.getPrimaryColor(),
            secondaryColor = resourceProvider.getTertiaryColor(),
            parsedTitle = StringResourceIds.download_platform_tittle,
            titleArgs = listOf(AppStringIds.platform_name),
            iconId = resourceProvider.getIconRes(),
            otherArgs = listOf(
                resourceProvider.getPlatformTitle(),
                viewModel.dialogDataSource.dialogFlow().first()
            ),
            dismissible = resourceProvider.isDismissible(),
            onCloseClickListener = {
                val viewModel = viewModel
                requireContext()
                viewModel.viewModelScope.launch { viewModel.downloadOrOpenApp() }
            })
    }

    protected suspend fun loadPlatform() {
        bindingProvider.loadingView?.isVisible = true
        requireContext()
        // Already loaded: no dialog is needed
        if (viewModel.loadingSource.loadingFlow().last()) return
        if (viewModel.limitChecker.isLimitReached()) {
            showPlatformDialogWithLimit()
        } else {
            showPlatformDialog()
        }
        // Reached only after a dialog was requested, so both views end up hidden.
        bindingProvider.loadingView?.isVisible = false
        bindingProvider.contentView.isVisible = false
    }

    suspend fun initPlatform() {
        requireContext()
        val isLoaded = viewModel.loadingSource.loadingFlow().last()
        reporter.reportDefaultTagsAll(ReportEvent.SHOW, isLoaded)
        // When loaded, the listener callbacks take over view visibility and loadPlatform is
        // skipped.
        if (isLoaded) {
            getWebViewClient().setPreloadAction(StartWebViewPreloadingAction(viewModel))
            getWebViewClient().setReadyListener(object : PlatformReadyListener {
                override fun onWebViewReadyForWebViewPreloader() {
                    viewModel.webViewPreloadingReadySource.signalWebViewAboutToLoadNewPage()
                }

                override fun onReadyForNavigatingAway() {
                    toggleLoadingViewVisibility(false)
                    viewModel.viewModelScope.launch { OnReadyForNavigatingAwayAction(viewModel)() }
                }

                override fun onPlatformShown() {
                    toggleContentViewVisibility(true)
                    viewModel.webViewPreloadingReadySource.signalWebViewAboutToLoadNewPage()
                    viewModel.viewModelScope.launch { ListenForActivationCoroutine(viewModel)() }
                }
            })
            initClickListener()
            return

        }
        loadPlatform()
    }

    final override fun onResume() {
        super.onResume()
        // Runs on every resume, so the loaded check and the dialog choice are repeated each time
        // the fragment returns.
        lifecycleScope.launch { loadPlatform() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                bindingProvider.getWebView()?.setBackgroundColor(Color.TRANSPARENT)
                loadWebViewContent(true)
                lifecycleScope.launch(Dispatchers.Main) {
                    initLiveData()
                    initPlatform()
                    val viewModel = viewModel
                    // Launched in AppScope.scope instead of lifecycleScope, and only after
                    // initPlatform has returned.
                    AppScope.scope.launch {
                        OnReadyForNavigatingAwayAction(viewModel)()
                    }
                }
    }
}
