/*
 * Sets up a WebView with broad JavaScript, storage and file settings and attaches the given
 * clients. It also writes access, refresh and language cookies for a domain. The two steps are
 * independent. applyCookies reads the token and language state at call time, so the cookies hold
 * whatever values are current when it runs.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView

abstract class BaseWebViewConfigurer(
    private val appData: AppDataRepository,
    private val languageCookieManager: LanguageCookieManager,
    private val languageListCommon: LanguageListCommon,
    private val ciSessionProvider: CiSessionProvider
) : WebViewCustomizer {

    @SuppressLint("SetJavaScriptEnabled")
    override fun configureWebView(
        webView: WebView,
        customWebViewClient: WebViewClientWrapper,
        customWebChromeClient: CustomWebChromeClient
    ) {
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setGeolocationEnabled(true)
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            databaseEnabled = true
            allowContentAccess = true
            allowFileAccess = true
        }
        webView.apply {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
            webViewClient = customWebViewClient
            webChromeClient = customWebChromeClient
        }
    }

    override fun applyCookies(webView: WebView, domain: String) {
        val cookieManager = CookieManager.getInstance()
        // Removes every cookie, not only this domain's, before writing. The null callback means
        // the asynchronous removal is not awaited.
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        // A missing token is written as an empty cookie value, not skipped.
        cookieManager.setCookie(
            domain,
            "access_token",
            appData.tokenState.value?.token.orEmpty()
        )
        cookieManager.setCookie(
            domain,
            "refresh_token",
            ciSessionProvider.refreshTokenState().value.orEmpty()
        )
        // Refreshed before cookieValue is read, so the lang cookie reflects current state; the
        // list's default value is passed in.
        languageCookieManager.refresh()
        cookieManager.setCookie(
            domain,
            "lang",
            languageCookieManager.cookieValue(languageListCommon.defaultValue())
        )
    }

    /**
     * No cleanup is needed, because no WebView or cookie state is kept in fields.
     */
    override fun release() {}
}
