/*
 * Turns WebView load progress into observable state: a loading flag, a loaded flag, a replayed
 * reset event, resume events and a channel of loaded URLs. Each progress callback can first
 * restart tracking when a redirect or bonus-code page is detected. It then skips values already
 * seen and, on the main thread, ends loading at 100 and marks a page loaded once past the
 * threshold. JavaScript alerts go to the dialog use case instead of the WebView's own dialog.
 */
package unnamed

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.api.core.backend.domain.models.resultModels.CommonError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class CustomWebChromeClient(
    private val showAlertDialogUseCase: ShowAlertDialogUseCase
) : WebChromeClient() {

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    var lastUrl: String? = null

    /**
     * Replays the last emission, so a collector that subscribes after a reset still receives it.
     */
    private val events = MutableSharedFlow<Unit>(replay = 1)
    val sharedEvents = events.asSharedFlow()

    /**
     * Capacity 1, so handlePageLoaded suspends on send while an earlier URL is still unread.
     */
    private val urlChannel = Channel<String>(1)
    val urlFlow = urlChannel.receiveAsFlow()

    private val loadedState = MutableStateFlow(false)
    val loadedStateFlow = loadedState.asStateFlow()

    private val resumeEvents = MutableSharedFlow<Unit>()
    val resumeEventsFlow = resumeEvents.asSharedFlow()

    // Progress values already handled for the current page
    private val reportedProgress = mutableSetOf<Int>()

    /**
     * Progress must exceed this, so 61 or more, before a page counts as loaded.
     */
    private val progressThreshold = 60

    /**
     * Normalized URLs already reported as loaded; limits handlePageLoaded to one call per URL
     * until a reset clears the set.
     */
    private val visitedUrls = mutableSetOf<String>()

    private val enabled = true

    final override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // The alert is confirmed right away below without waiting for the dialog, and returning
        // true keeps the WebView from showing its own alert.
        GlobalScope.launch {
            message.let { msg ->
                val errorCode = CommonError.Codes.UnexpectedError.value
                showAlertDialogUseCase.show(
                    DialogModel.MessageErrorDialog(msg, errorCode),
                    null,
                    null
                )
            }
        }
        result?.confirm()
        return true
    }

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int
    ) {
        super.onProgressChanged(view, newProgress)

        // Filled here only while null, so it keeps the first URL seen as the reference for
        // redirect detection.
        if (lastUrl == null) lastUrl = view?.url

        val webProgress = if (isEnabled() && view != null) view.progress else newProgress

        // Progress 0 to 40 on a URL containing the first one, slashes stripped (lastUrl "site/"
        // and current "/site/page"), counts as a redirect and restarts tracking.
        val webProgressLessThanReloadingProgress = webProgress in 0..<41
        val isRedirectAfterShortArrangement =
            webProgressLessThanReloadingProgress && run {
                val previousUrl = lastUrl
                val currentUrl = view?.url
                previousUrl != null && currentUrl != null &&
                    currentUrl.normalizeUrl().contains(previousUrl.normalizeUrl(), ignoreCase = false)
            }
        val isBonusCodePage = view?.url?.contains(other = "bonuscode", ignoreCase = false) == true

        if (isRedirectAfterShortArrangement || isBonusCodePage) {
            reportedProgress.clear()
            loadingState.value = true
            loadedState.value = false
            visitedUrls.clear()
        }

        // Each progress value is handled once per page, because only the reset above clears this
        // set.
        if (reportedProgress.contains(webProgress)) return
        GlobalScope.launch(Dispatchers.Main) {

            val loading = loadingState.value

            // At 100 with loading still set, resetLoading emits the replayed event and clears the
            // flag.
            if (webProgress == 100 && loading) {
                resetLoading(view)
            }

            val alreadyHandledPage = view?.url.normalizeUrl() in visitedUrls

            if (webProgress > progressThreshold && !alreadyHandledPage) {
                handlePageLoaded(view)
            }
        }
        reportedProgress.add(webProgress)
    }

    open suspend fun resetLoading(view: WebView?) = resetLoadingCoroutine()

    private suspend fun resetLoadingCoroutine() {
        events.emit(Unit)
        loadingState.value = false
    }

    private suspend fun handlePageLoaded(view: WebView?) {
        visitedUrls.add(view?.url.normalizeUrl())
        val url = view?.url.orEmpty()
        urlChannel.send(url)
        resumeEvents.emit(Unit)
        loadedState.value = true
    }

    // Strips leading and trailing slashes; null becomes an empty string
    private fun String?.normalizeUrl(): String {
        if (this == null) return ""
        var start = 0
        var end = length - 1
        var startFound = false

        // Moves start past leading slashes, then end back past trailing ones: "//a/b//" gives
        // start 2 and end 4, so "a/b"; an empty or all-slash string leaves an empty range and
        // yields "".
        while (start <= end) {
            val char = if (!startFound) this[start] else this[end]
            val isSlash = char == '/'
            if (!startFound) {
                if (!isSlash) startFound = true else start++
            } else {
                if (!isSlash) break
                end--
            }
        }
        return this.substring(start..end)
    }

    /**
     * Open so a subclass can choose whether onProgressChanged reads WebView.progress or the
     * callback's value.
     */
    open fun isEnabled() = enabled
}
