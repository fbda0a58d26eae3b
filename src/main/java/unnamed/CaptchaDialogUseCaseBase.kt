/*
 * Shows a reCAPTCHA inside a WebView held by a back-handling fragment, and passes the solved token
 * to a caller. Call setup first: it inflates the layout, builds the fragment, configures the
 * WebView and loads captchaUrl. show then reloads the page, adds the fragment if it is not already
 * added, and stores the token callback. CustomWebViewClient answers the request for captchaUrl
 * with an inline page. That page calls captchaTokenSuccess through the "Android" bridge, which
 * hands the token over and pops the fragment. isLoading and hasError, set by the client, drive the
 * progress bar, the fade-in and the error block.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.IdRes
import androidx.annotation.WorkerThread
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import java.io.ByteArrayInputStream

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CaptchaDialogUseCaseBase(
    private val context: Context,
    private val urlsProvider: LocalizedTexts,
    private val activityOnBackPressedProvider: BackPressHandler,
    private val appDataRepository: AppDataRepository
): CaptchaDialogUseCase {
    /**
     * Stays null until setup runs, so show, the client and the bridge all go through safe calls
     * and do nothing before then.
     */
    internal var binding: CaptchaBinding? = null
    private var dialogFragment: BackHandlerFragment? = null
    /**
     * Set by show and cleared after a token is delivered, so each show delivers at most one token
     * unless show is called again.
     */
    private var tokenCallback: ((String) -> Unit)? = null
    /**
     * Set by onReceivedError, reset by onPageStarted, and read by onPageFinished to choose between
     * the retry signal and the fade-in.
     */
    private var hasError: Boolean = false
    private val isLoading = MutableStateFlow(false)
    /**
     * Resolved once, on first use, and reused both for loading and for the exact-match check in
     * shouldInterceptRequest.
     */
    private val captchaUrl: String by lazy {
        urlsProvider.getButtonText()
    }
    /**
     * Has no replay, so an emission reaches only collectors that are active at that moment.
     */
    private val retrySignal = MutableSharedFlow<Unit>()

    /**
     * Work that touches views switches to Main. captchaTokenSuccess cancels this scope's children.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    private val defaultSiteKey: String = ""
    /**
     * Read once, lazily. If the config holds no key at that first read, the null is cached for
     * this instance and getDefaultSiteKey supplies the key from then on.
     */
    private val siteKey: String? by lazy {
        appDataRepository.commonConfig.value?.captchaSiteKey
    }

    companion object {
        const val INITIAL_VALUE = 0
        private val DEFAULT_ANIMATION_DELAY = 5.seconds
    }

    /**
     * Must run before show. A second call replaces the binding and the fragment that show and the
     * bridge use.
     */
    @SuppressLint("JavascriptInterface")
    override fun setup(fragmentManager: FragmentManager, @IdRes containerId: Int, dismiss: (() -> Unit)?) {
        val layoutBinding = CaptchaBinding.inflate(LayoutInflater.from(context))
        val fragment = BackHandlerFragment(
            manager = fragmentManager,
            containerId = containerId,
            onBackPressedProvider = activityOnBackPressedProvider,
            binding = layoutBinding,
            appDataRepository = appDataRepository,
            onCreateCallback = { createdFragment ->
                isLoading.collectOn(createdFragment.viewLifecycleOwner, Lifecycle.State.STARTED) {
                    // Runs on each isLoading change while the fragment's view is at least STARTED.
                    layoutBinding.commonProgressBar.isVisible = it
                }
            },
            onBackAction = dismiss
        )
        // Stored so that show, the client and captchaTokenSuccess can reach the fragment and the
        // views.
        dialogFragment = fragment
        binding = layoutBinding
        layoutBinding.errorText.text = context.getString(R.string.something_went_wrong_tittle)

        // Retries loading the captcha page after an error
        layoutBinding.activeBtn.setOnClickListener {
            layoutBinding.errorBlock.isVisible = false
            layoutBinding.captchaFragmentWebView.isVisible = true
            layoutBinding.captchaFragmentWebView.loadUrl(captchaUrl)
        }

        // A tap on the root pops the fragment and closes the dialog without delivering a token.
        layoutBinding.root.setOnClickListener {
            fragment.popBackStack()
        }

        with(layoutBinding.captchaFragmentWebView) {
            // Keeps the WebView invisible until onPageFinished fades it in after a load with no
            // error.
            alpha = 0f
            // Clearing storage, cache and history means each setup starts with no web data left
            // from earlier captchas.
            WebStorage.getInstance().deleteAllData()
            val client = CustomWebViewClient()
            webViewClient = client
            clearCache(true)
            clearHistory()

            settings.apply {
                javaScriptEnabled = true
                displayZoomControls = false
                userAgentString = "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.93 Mobile Safari/537.36"
            }

            // Exposes this object as window.Android, so the page's successfulReCAPTCHA can call
            // captchaTokenSuccess. Only methods annotated with @JavascriptInterface are reachable
            // from the page.
            addJavascriptInterface(this@CaptchaDialogUseCaseBase, "Android")

            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER

            loadUrl(captchaUrl)
        }
    }

    /**
     * Reloads with fresh web data and a new client. The fragment transaction runs later on Main,
     * adds the fragment only if it is not yet added, and pushes it onto the back stack under its
     * tag.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun show(onTokenAction: (String) -> Unit) {
        binding?.captchaFragmentWebView?.run {
            alpha = 0f
            WebStorage.getInstance().deleteAllData()
            reload()
            clearCache(true)
            webViewClient = CustomWebViewClient()
            loadUrl(captchaUrl)
        }
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                dialogFragment?.also { fragment ->
                    if (!fragment.isAdded) {
                        fragment.manager.beginTransaction()
                            .add(fragment.containerId, fragment)
                            .addToBackStack(fragment.tag)
                            .commitAllowingStateLoss()
                    }
                } ?: Log.d("CaptchaDialog", "Captcha dialog fragment has not been initialized")
            }
        }
        // A later show replaces this callback.
        tokenCallback = onTokenAction
    }

    private inner class CustomWebViewClient : WebViewClient() {
        @OptIn(DelicateCoroutinesApi::class)
        override fun onPageFinished(view: WebView?, url: String?) {
            // Cleared on every finish, including finishes after an error. The retry emission runs
            // in GlobalScope, outside coroutineScope, so cancelChildren in captchaTokenSuccess
            // does not cancel it.
            isLoading.value = false
            if (hasError) {
                GlobalScope.launch {
                    retrySignal.emit(Unit)
                }
            } else {
                coroutineScope.launch {
                    withContext(Dispatchers.Main) {
                        // Fades from alpha 0 to 1 over 500 ms.
                        binding?.captchaFragmentWebView?.animate()?.alpha(1f)?.setDuration(500)?.start()
                    }
                }
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Resetting hasError here lets a retry succeed: an error sets it true, the retry
            // button's loadUrl starts a page that sets it false, and the finish then fades the
            // WebView in.
            isLoading.value = true
            hasError = false
            super.onPageStarted(view, url, favicon)
        }

        /**
         * This overload fires for errors on any resource, not only the main page. It collapses the
         * container to wrap its content and shows the error block in place of the WebView.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            hasError = true
            binding?.also {
                it.commonProgressBar.hide()
                it.captchaFragmentWebView.hide()
                val layoutParams = it.captchaFragmentWebViewContainer.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.captchaFragmentWebViewContainer.layoutParams = layoutParams
                it.errorBlock.show()
            }
            super.onReceivedError(view, request, error)
        }

        // Serves the reCAPTCHA page locally in place of the captcha URL
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? =
            if (url == captchaUrl) {
                // Fills the |SITEKEY| placeholder with siteKey, or with getDefaultSiteKey() when
                // siteKey is null, and returns the result as UTF-8 HTML.
                WebResourceResponse(
                    "text/html",
                    "utf-8",
                    ByteArrayInputStream(
                        """
            <html xmlns="http://www.w3.org/1999/xhtml">
                <head>
                    <style>
                        body {
                            transform:scale(1.0);
                            -webkit-transform:scale(1.0);
                            background-color: rgb(34, 34, 34);
                            display: flex;
                            align-items: center;
                            justify-content: space-around;
                        }
                        body > div > div {
                            height: fit-content !important;
                        }
                    </style>
                    <script>
                        function successfulReCAPTCHA(response) {
                            Android.captchaTokenSuccess(response);
                        }
                    </script>
                    <script src="https://www.google.com/recaptcha/api.js" async defer></script>
                </head>
                <body>
                    <h1>
                        <div class="g-recaptcha" 
                        data-callback="successfulReCAPTCHA"
                        data-sitekey="|SITEKEY|"
                        data-theme="dark"></div>
                    </h1>
                </body>
            </html>
        """.replace("|SITEKEY|", siteKey ?: getDefaultSiteKey()).encodeToByteArray()
                    )
                )
            } else {
                // Every URL other than captchaUrl loads normally.
                super.shouldInterceptRequest(view, url)
            }

        /**
         * Forwards the URL string so both overloads share one match. A null request yields a null
         * URL, which never equals captchaUrl.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
            shouldInterceptRequest(view, request?.url?.toString())
    }

    /**
     * The WebView calls this on a background thread, not Main. Cancelling children first drops a
     * pending show transaction or fade-in, and then the callback runs once before being cleared.
     */
    @WorkerThread
    @JavascriptInterface
    fun captchaTokenSuccess(token: String) {
        coroutineScope.coroutineContext.cancelChildren()
        tokenCallback?.invoke(token)
        dialogFragment?.popBackStack()
        tokenCallback = null
    }

    /**
     * Open so that subclasses can supply the fallback used when the config has no site key.
     */
    open fun getDefaultSiteKey(): String = defaultSiteKey
}
