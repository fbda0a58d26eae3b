package unnamed

import android.webkit.WebView
import com.api.feature.analytics.reporters.ReporterApi

/**
 * The platform's web view client: each time the platform page has loaded it tells the screen
 * ([setReadyListener]) that the page is shown, ready for the preloader and for the user to leave,
 * then starts the web view preloading ([setPreloadAction]).
 */
open class WebViewClientBase(reporter: ReporterApi) : WebViewClientWrapper(reporter) {

    private var preloadAction: (() -> Unit)? = null

    private var readyListener: PlatformReadyListener? = null

    fun setPreloadAction(action: () -> Unit) {
        preloadAction = action
    }

    fun setReadyListener(listener: PlatformReadyListener) {
        readyListener = listener
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        readyListener?.run {
            onPlatformShown()
            onWebViewReadyForWebViewPreloader()
            onReadyForNavigatingAway()
        }
        preloadAction?.invoke()
    }
}
