package unnamed

import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base for logins run in an in-app WebView. The page loads hidden, is shown while on an
 * accounts.google URL, and the flow ends once a session cookie appears for the login URL.
 */
abstract class SocialLoginWithWebView(
    val scriptsManager: WebViewScriptsManager,
    showDialogUseCase: ShowAlertDialogUseCase,
    appRepository: CommonApi
) :
    SocialAuthStrategyBase(appRepository, showDialogUseCase) {

    var webView: WebView? = null

    /** The screen this sign-in runs for, given by [attach]; its root holds the web view. */
    var loginFlow: SocialAuthCallback? = null

    /** The coroutines of one run: a child of the screen's scope, cancelled by [resetLogin]. */
    var scope: CoroutineScope? = null

    fun host(): SocialAuthCallback = checkNotNull(loginFlow) { "no screen attached" }

    fun attach(host: SocialAuthCallback) {
        loginFlow = host
        scope = CoroutineScope(host.screenScope.coroutineContext + Job(host.screenScope.coroutineContext[Job]))
    }

    /** [host]'s social button no longer starts this sign-in. */
    fun detachFrom(host: SocialAuthCallback) = host.authButton().setOnClickListener(null)
    /**
     * Makes sure only the first session token found is reported. It is reset in createWebViewFor.
     */
    private var sessionHandled = false

    /**
     * Starts the accounts-page coroutine once each time load progress rises to 60 or more. Falling
     * below 60 re-arms it, so a later page load can start it again.
     */
    private inner class ProgressChromeClient : WebChromeClient() {
        private var hasReachedThreshold = false
        override fun onProgressChanged(
            view: WebView?,
            newProgress: Int
        ) {
            // Only set to true here; it is reset to false when a new WebView is created.
            if (newProgress == 100) {
                loadingState.value = true
            }
            if (newProgress < 60) {
                hasReachedThreshold = false
            } else if (!hasReachedThreshold) {
                hasReachedThreshold = true
                view?.url?.let { url ->
                    if (shouldHandleUrl(url)) {
                        scope?.launch {
                            clickInWebView()
                        }
                    }
                }
            }
        }
    }

    class SocialWebViewClient internal constructor(private val parent: SocialLoginWithWebView) :
        WebViewClient() {

        /**
         * Detects entering and leaving accounts.google by URL substring. The onAccountsPage flag
         * makes each transition fire its callbacks once, not on every history update.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            if (view != null && url != null) {
                if (url.contains("accounts.google") && !parent.onAccountsPage) {
                    parent.onAccountsPage = true
                    parent.webView?.post {
                        parent.apply {
                            host().onAccountsPageOpened()
                            webView?.visibility = View.VISIBLE
                            webView?.bringToFront()
                        }
                    }
                } else if (!url.contains("accounts.google") && parent.onAccountsPage) {
                    parent.onAccountsPage = false
                    parent.leftAccountsPage = true
                    parent.webView?.visibility = View.INVISIBLE
                    parent.run { host().onLeftAccountsPage() }
                }
            }
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            parent.run { host().onHttpError(request, errorResponse) }
        }

        /**
         * Runs for every resource request. Each call starts a cookie check on IO, and the request
         * itself is left to load normally.
         */
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            parent.apply {
                scope?.launch(Dispatchers.IO) {
                    val cookies =
                        CookieManager.getInstance()
                            .getCookie((parent as SocialLoginWithWebViewImpl).getLoginUrl())
                    // Takes the value of the first cookie whose text contains "session", e.g.
                    // "a=1; my_session=abc" gives "abc".
                    var sessionToken = cookies?.split(";")
                        ?.firstOrNull { it.contains("session") }
                        ?.split("=", limit = 2)?.get(1)

                    // A cookie valued "deleted" has been cleared, so it does not count as a login.
                    if(sessionToken == "deleted")
                        sessionToken = null

                    if (sessionToken != null && synchronized(parent) { !sessionHandled.also { sessionHandled = true } }) {
                        // The finishing callbacks are posted to the WebView's thread, not run on
                        // the IO coroutine.
                        webView?.post {
                            host().onLoginFinished(sessionToken)
                            detachFrom(host())
                            onSocialLoginFinished()
                        }
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    protected var onAccountsPage = false
    var leftAccountsPage = false


    /**
     * Subclasses choose which URLs start the accounts-page coroutine; by default none do.
     */
    protected open fun shouldHandleUrl(url: String): Boolean {
        return false
    }

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loginScript: String = "socialAuth(\"google\");"

    abstract fun onSocialLoginFinished()

    final override suspend fun initialize() {
        host().onLoginStarted()
        createWebViewFor()
    }

    /**
     * Builds a fresh WebView with web storage wiped and adds it hidden on top of the root view. It
     * then starts the silent-login and click coroutines.
     */
    suspend fun createWebViewFor() {
        destroyWebView()
        webView = WebView(host().rootView.context)
        webView?.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        webView?.elevation = 10F
        // Clears DOM storage left by earlier sessions before the new page loads.
        WebStorage.getInstance().run {
            deleteAllData()
        }
        CookieManager.getInstance().also {
            // setAcceptCookie is switched to the main thread.
            withContext(Dispatchers.Main) {
                it.setAcceptCookie(true)
            }
        }.also { cookieManager ->
            webView?.let {
                val webSettings = it.settings
                it.webChromeClient = ProgressChromeClient()
                it.webViewClient = SocialWebViewClient(this)
                webSettings.domStorageEnabled = true
                webSettings.javaScriptEnabled = true
                webSettings.displayZoomControls = false
                webSettings.allowContentAccess = true
                webSettings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36"
                it.isHorizontalScrollBarEnabled = false

                // Exposes this object to page scripts, which call socialButtonClicked.
                it.addJavascriptInterface(this, "Android")
                it.overScrollMode = WebView.OVER_SCROLL_NEVER
            }
        }

        // Reset before the coroutines start so that the new session can be reported.
        sessionHandled = false
        loadingState.value = false

        scope?.launch {
            loadLoginUrlSilent()
        }

        webView?.visibility = View.INVISIBLE

        with(webView) {
            if(this != null) {
                // Removing first means addView does not throw for a view that already has this
                // parent. Adding at childCount puts it last, drawn above the other children.
                host().rootView.removeView(this)
                host().rootView.addView(this, host().rootView.childCount)
            }
        }

        scope?.launch {
            clickInWebView()
        }
    }

    /**
     * Does nothing when loginFlow is null. Otherwise it removes the WebView, clears the page flags
     * and cancels the scope so pending coroutines stop.
     */
    fun resetLogin() {
        loginFlow?.run {
            destroyWebView()
            detachFrom(host())
            host().onLoginReset()
            onAccountsPage = false
            leftAccountsPage = false
            scope?.cancel(null)
            scope = null
        }
    }

    /**
     * Returns early when there is no WebView, so removal runs only for an existing one.
     */
    private fun destroyWebView() {
        webView?.run {
            host().rootView.removeView(this)
            destroy()
        } ?: return
        webView = null
    }

    /**
     * With the empty suffix below this gives ".".
     */
    fun dottedSuffix(): String = "." + suffix()

    fun headerTitle(): String = (this as SocialLoginWithWebViewImpl).getTitleText()

    fun errorMessage(): String = ""

    fun buttonText(): String = ""

    fun hintText(): String = ""

    fun linkText(): String = ""

    fun labelText(): String = ""

    fun footerText(): String = ""

    fun captionText(): String = ""

    fun screenDescription(): String = (this as SocialLoginWithWebViewImpl).getDescriptionText()

    fun subtitleText(): String = ""

    fun placeholderText(): String = ""

    /**
     * Page JavaScript calls this off the UI thread, so the login script is posted to the WebView's
     * thread. It is skipped when already on the auth page.
     */
    @JavascriptInterface
    fun socialButtonClicked(isOnAuthPage: Boolean) {
        if (isOnAuthPage) return
        webView?.post { webView?.evaluateJavascript(loginScript, null) }
    }

    fun toolbarTitle(): String = (this as SocialLoginWithWebViewImpl).getTitleText()

    fun dialogTitle(): String = (this as SocialLoginWithWebViewImpl).getTitleText()

    fun suffix(): String = ""

    fun screenTitle(): String = (this as SocialLoginWithWebViewImpl).getTitleText()

    fun noteText(): String = ""

}
