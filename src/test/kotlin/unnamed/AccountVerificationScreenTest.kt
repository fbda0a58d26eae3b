package unnamed

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account verification web page (AccountVerificationFragment) as the screens provider builds it. */
@RunWith(RobolectricTestRunner::class)
class AccountVerificationScreenTest {

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val verificationUrl = "http://127.0.0.1:1/verification"
    private val reloads = mutableListOf<String>()
    private var backs = 0
    private val back = BackPressHandler().apply { onBackPressed = { backs++ } }

    private val dialogs = object : ShowAlertDialogUseCase {
        override fun showDialog(dialog: DialogModel, fragmentManager: androidx.fragment.app.FragmentManager?, priority: Int?) {}
        override fun dismissAll() {}
    }

    private val customizer = object : WebViewCustomizer {
        override fun configureWebView(webView: WebView, customWebViewClient: WebViewClientWrapper, customWebChromeClient: CustomWebChromeClient) {
            webView.webViewClient = customWebViewClient
        }
        override fun applyCookies(webView: WebView, domain: String) {}
        override fun release() {}
    }

    private val preloaded = object : PreloadedWebViewUseCase {
        override val pages: Flow<Boolean> = flowOf(false)
        override var view: WebView? = null
        override fun loadOverriding(url: String, webViewClient: CustomWebViewClient, webChromeClient: CustomWebChromeClient) { reloads += url }
        override fun unloadOverriding() {}
        override fun reload() {}
    }

    @Test
    fun thePageOpensUnderItsTitleBackReloadsItAndLeavingItEndsTheVerification() {
        val context = RuntimeEnvironment.getApplication()
        val repository = PreferencesRepository(PreferencesRepository.dataStore(context, "account_verification_test"))
        val asked = object : PreferenceBooleanUseCase(repository) {
            override val keyName: String = "ASKED"
            override val key: Preferences.Key<Boolean> = booleanPreferencesKey("ASKED")
            override val defaultValue: Boolean = false
        }
        val reporter = proxy<ReporterApi> { null }
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val permissionDialog = object : PermissionDialogResProviderApi {
            override val title = 0
            override val message = 0
        }
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            WebViewPermissionViewModel::class.java to Provider {
                WebViewPermissionHandler(appData, object : WebViewCallbacks {}, dialogs, permissionDialog, reporter, asked)
            }
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }
            .create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val client = AccountVerificationWebViewClient(reporter)
        val fragment = AccountVerificationFragment(
            ViewModelFactory(viewModels), FragmentWebviewHolder(), client,
            AccountVerificationWebChromeClient(activity, activity, dialogs), customizer,
            back,
            proxy<LocalizedTexts> { if (it == "getSubtitle") verificationUrl else "" },
            CameraPermissionRequest(activity, asked), GeolocationPermissionUseCaseImpl(activity, asked), preloaded,
            EventsFlowsProvider(), VerificationOpenCounterPreference(repository)
        )

        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = fragment.bindingProvider.getBinding()
        assertEquals("Account verification", binding.toolbar.title)
        assertEquals(verificationUrl, shadowOf(binding.webView).lastLoadedUrl)

        back.handleBackPress()
        assertEquals(listOf(verificationUrl), reloads)
        assertEquals(0, backs)

        var done = 0
        GlobalScope.launch(Dispatchers.Unconfined) { fragment.viewModel!!.doneVerificationEvent.collect { done++ } }
        client.doUpdateVisitedHistory(binding.webView, verificationUrl, false)
        client.doUpdateVisitedHistory(binding.webView, "http://127.0.0.1:1/account", false)
        assertEquals(1, done)
    }
}
