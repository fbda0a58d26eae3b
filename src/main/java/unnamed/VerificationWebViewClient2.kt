/*
 * Web view client that emits an event each time a visited URL containing "/verification" is
 * recorded, so observers can react to reaching that page.
 */
package unnamed

import android.webkit.WebView
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class VerificationWebViewClient2(
    val urlsProvider: LocalizedTexts,
    reporter: ReporterApi,
) : WebViewClientWrapper(reporter) {


    /**
     * Has no replay, so subscribers see only later events; up to seven events can wait for slow
     * collectors before emit suspends.
     */
    val _verificationEvents: MutableSharedFlow<Unit> = MutableSharedFlow(0, 7)
    val verificationEvents: SharedFlow<Unit>
    init {
        val state: SharedFlow<Unit> = _verificationEvents.asSharedFlow()
        verificationEvents = state
    }

    final override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (url != null && url.contains("/verification", false)) {
            // emit suspends, so it runs in a launched coroutine instead of this non-suspending
            // callback.
            AppScope.launch {
                _verificationEvents.emit(Unit)
            }
        }
    }
}
