package unnamed

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import com.api.feature.analytics.reporters.ReporterApi
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageScreensTest {

    private class Customizer : WebViewCustomizer {
        val configured = mutableListOf<WebView>()
        val cookieDomains = mutableListOf<String>()
        var released = 0
        override fun configureWebView(webView: WebView, customWebViewClient: WebViewClientWrapper, customWebChromeClient: CustomWebChromeClient) {
            configured += webView
            webView.webViewClient = customWebViewClient
        }
        override fun applyCookies(webView: WebView, domain: String) { cookieDomains += domain }
        override fun release() { released++ }
    }

    private val urls = object : UrlsProvider {
        override fun getPrivacyPolicyUrl() = "http://127.0.0.1:1/privacy"
        override fun getScriptUrl() = "http://127.0.0.1:1/script.js"
        override fun getBotPrivacyPolicyUrl() = "http://127.0.0.1:1/robot/privacy"
        override fun getBotTermsUrl() = "http://127.0.0.1:1/robot/terms"
    }

    private fun factory(): ViewModelFactory {
        val context = RuntimeEnvironment.getApplication()
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val provider = Provider<ViewModel> { WebViewViewModel(appData, object : WebViewCallbacks {}) }
        return ViewModelFactory(mapOf(WebViewViewModel::class.java to provider))
    }

    private val dialogs = object : ShowAlertDialogUseCase {
        override fun showDialog(dialog: DialogModel, fragmentManager: androidx.fragment.app.FragmentManager?, priority: Int?) {}
        override fun dismissAll() {}
    }

    @Test
    fun privacyPolicyAndRobotPagesShowTheirAddressUnderTheirTitleAndOnlyTheRobotsReloadOnReturn() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val customizer = Customizer()
        val client = WebViewClientWrapper(Proxy.newProxyInstance(ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)) { _, _, _ -> null } as ReporterApi)
        val privacy = PrivacyPolicyFragment(factory(), FragmentWebviewHolder(), urls, CustomWebChromeClient(dialogs), client, WebViewScriptsManager(), customizer)

        activity.supportFragmentManager.beginTransaction().replace(R.id.container, privacy).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = privacy.bindingProvider.getBinding().webView
        assertEquals("Privacy Policy", privacy.bindingProvider.getBinding().toolbar.title)
        assertEquals(listOf(webView), customizer.configured)
        assertSame(client, shadowOf(webView).webViewClient)
        assertEquals(listOf("127.0.0.1"), customizer.cookieDomains)
        assertEquals(urls.getPrivacyPolicyUrl(), shadowOf(webView).lastLoadedUrl)

        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shadowOf(webView).reloadInvocations)

        val robot = BotTermsFragment(factory(), FragmentWebviewHolder(), urls, CustomWebChromeClient(dialogs), client, customizer)
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, robot).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, customizer.released)
        assertEquals("Terms and Conditions", robot.bindingProvider.getBinding().toolbar.title)
        assertEquals(urls.getBotTermsUrl(), shadowOf(robot.bindingProvider.getBinding().webView).lastLoadedUrl)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(robot.bindingProvider.getBinding().webView).reloadInvocations)
    }
}
