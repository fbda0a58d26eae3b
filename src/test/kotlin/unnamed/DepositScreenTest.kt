package unnamed

import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class DepositScreenTest {

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /** The preloaded page as the deposit screen sees it: loading flag, taken over, handed back. */
    private class FakePreloaded(context: Context) : PreloadedWebViewUseCase {
        val loading = MutableStateFlow(true)
        val calls = mutableListOf<String>()
        override val pages = loading
        override var view: WebView? = WebView(context)
        override fun loadOverriding(url: String, webViewClient: CustomWebViewClient, webChromeClient: CustomWebChromeClient) {
            calls += "load $url"
        }
        override fun unloadOverriding() {
            calls += "unload"
        }
        override fun reload() {
            calls += "reload"
        }
    }

    @Test
    fun depositTakesOverThePreloadedPageShowsItOnceLoadedAndHandsItBackOnLeaving() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val texts = proxy<LocalizedTexts> { name -> if (name == "getSummary") "https://deposit.invalid/summary" else "https://deposit.invalid/footer" }
        val reporter = proxy<ReporterApi> { null }
        val dialogs = proxy<ShowAlertDialogUseCase> { null }
        val preloaded = FakePreloaded(context)
        val scripts = mutableListOf<String>()
        val bridge = object : WebViewClientBridge {
            override fun onPageFinished(webView: WebView) {}
            override suspend fun onInterceptRequest(webView: WebView, url: String) {
                scripts += url
            }
            override val interceptFlow: StateFlow<Boolean> = MutableStateFlow(false)
        }
        val customizer = object : WebViewCustomizer {
            override fun configureWebView(webView: WebView, customWebViewClient: WebViewClientWrapper, customWebChromeClient: CustomWebChromeClient) {}
            override fun applyCookies(webView: WebView, domain: String) {}
            override fun release() {}
        }
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val toVerification = object : NavigationToVerificationCallback {
            override fun navigateToVerification() {}
        }
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            DepositViewModel::class.java to Provider { DepositViewModel(appData, object : WebViewCallbacks {}, toVerification, reporter) }
        )
        val presenter = PreloadedWebViewPresenter(preloaded, WebViewAttacher())
        val fragment = DepositFragmentImpl(
            texts, ViewModelFactory(viewModels), presenter, AlertDialogHandler(dialogs),
            DepositWebViewClient(texts, reporter), customizer, preloaded, bridge,
        )

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("load https://deposit.invalid/footer"), preloaded.calls)
        val webView = presenter.currentWebView()!!
        assertSame(preloaded.view, webView)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.VISIBLE, presenter.loadingViewHolder().visibility)

        preloaded.loading.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, presenter.loadingViewHolder().visibility)

        val toolbar = presenter.toolbar()
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("unload", preloaded.calls.last())
    }
    @Test
    fun withdrawShowsTheConfigsWithdrawalPageUnderItsTitle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        // Only the withdrawal address matters here; the rest of the config stays unset.
        appData.commonConfig.value = com.google.gson.Gson().fromJson(
            "{\"withdrawUrl\":\"https://platform.invalid/withdraw\"}",
            com.api.core.backend.repositories.app_data.models.CommonConfig::class.java,
        )
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            WebViewViewModel::class.java to Provider { WebViewViewModel(appData, object : WebViewCallbacks {}) }
        )
        val customizer = object : WebViewCustomizer {
            override fun configureWebView(webView: WebView, customWebViewClient: WebViewClientWrapper, customWebChromeClient: CustomWebChromeClient) {}
            override fun applyCookies(webView: WebView, domain: String) {}
            override fun release() {}
        }
        val holder = FragmentWebviewHolder()
        val fragment = WithdrawFragment(
            ViewModelFactory(viewModels), holder, appData, CustomWebChromeClient(proxy { null }),
            WebViewClientWrapper(proxy { null }), customizer,
        )

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Withdraw", holder.getBinding().toolbar.title)
        assertEquals("https://platform.invalid/withdraw", shadowOf(holder.getBinding().webView).lastLoadedUrl)
    }
}
