package unnamed

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.repositories.app_data.models.CommonConfig
import com.api.feature.analytics.reporters.ReporterApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deposit page's rules: its loading state from the page's bridge, and the deposit values per currency. */
@RunWith(RobolectricTestRunner::class)
class DepositRulesTest {

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
    private val currencies = object : CurrencySignProvider {
        override fun getCurrencySign(isDemo: Boolean) = "$"
        override fun getCurrentSign() = "$"
        override fun getCurrencyCode(isReal: Boolean) = "EUR"
    }
    private val values = DepositValuesProvider(appData, proxy<ReporterApi> { null }, currencies)

    private fun <T> waitFor(read: () -> T, until: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5_000
        while (!until(read()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return read()
    }

    @Test
    fun thePageIsLoadingFromItsOnStartUntilItLeavesTheDepositPage() {
        appData.commonConfig.value = com.google.gson.Gson().fromJson("{\"depositUrl\":\"http://cashier.invalid/deposit\"}", CommonConfig::class.java)
        val bridge = CustomizeDepositWebViewOnLoadUseCaseImpl(
            appData, WebViewScriptsManager(), values, CryptoEnablementProvider(), AppUrlsProvider(appData), AlertDialogHandler(proxy { null }),
        )
        val webView = WebView(context)
        bridge.onPageFinished(webView)
        val pageInterface = shadowOf(webView).getJavascriptInterface(JS_BRIDGE_NAME) as LoadingStateJsInterface

        pageInterface.onStart()
        assertTrue(waitFor({ bridge.interceptFlow.value }) { it })
        // Another page runs no deposit scripts and is not loading.
        runBlocking { bridge.onInterceptRequest(webView, "http://cashier.invalid/help") }
        assertFalse(waitFor({ bridge.interceptFlow.value }) { !it })
    }

    @Test
    fun depositsAreLookedUpByLowerCaseCodeElseZeroAndTheUsdDepositShows() = runBlocking {
        values.setDefaultDeposits(mapOf("usd" to 250))
        assertEquals(250, values.getRecommendedDeposit("USD"))
        // The user's currency (EUR) has no default: none stands in while it loads, and the USD deposit shows.
        assertEquals(0, values.getRecommendedDeposit(null))
        assertEquals("\u202a$250", values.getRecommendedDepositWithSign())
    }

    /** A first deposit that the backend refuses to activate is reported; nothing is counted, activated or scheduled. */
    @Test
    fun aFirstDepositWhoseActivationIsRefusedIsReportedAndGoesNoFurther() {
        val reported = java.util.Collections.synchronizedList(ArrayList<String>())
        val reporter = Proxy.newProxyInstance(ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)) { _, method, args ->
            reported += method.name + args.orEmpty().take(2).joinToString(prefix = "(", postfix = ")"); null
        } as ReporterApi
        val activations = java.util.concurrent.atomic.AtomicInteger()
        val users = proxy<UserRepository> { name ->
            if (name == "activateAccount") com.api.core.backend.domain.models.resultModels.ResultError(
                com.api.core.backend.domain.models.resultModels.CommonError("Account is blocked", 403)
            ).also { activations.incrementAndGet() } else null
        }
        val counter = DepositCounterPreference(PreferencesRepository(PreferencesRepository.dataStore(context, "ftd_rules_test")))
        val ftd = FTDUpdater(
            appData, reporter, users, OneSignalTagsForPushesUseCase(emptyMap(), reporter, proxy { null }, PushTagSender { _, _ -> }), counter,
            object : ConvertCurrencyUseCase { override suspend fun convert(amount: Double?) = amount },
            CouponProvider(appData, users, kotlinx.coroutines.GlobalScope), context,
            SkipDepositEventPreference(PreferencesRepository(PreferencesRepository.dataStore(context, "ftd_rules_test"))),
        )
        appData.shortUserState.value = com.api.core.backend.repositories.user.models.common.CommonShortUser("a@b.c", "n", "DE", false, false)
        val user = com.api.core.backend.repositories.user.models.common.CommonUser(
            1, "a@b.c", "n", "DE", "$", "D", "USD", "DEMO", "USD", 0.0, 10000.0, 3, 4, false, 0, false, "", 1, 100,
        )
        appData.userState.value = user
        val job = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default) { ftd.start() }
        try {
            appData.userState.value = user.copy(realBalance = 25.0)
            val until = System.currentTimeMillis() + 30_000
            while (reported.toList().none { "ACTIVATION_ERROR" in it } && System.currentTimeMillis() < until) Thread.sleep(20)
            assertTrue(reported.toString(), reported.any { "ACTIVATION_ERROR" in it })
            assertEquals(1, activations.get())
            assertFalse(appData.shortUserState.value!!.activated)
            assertEquals(0, runBlocking { counter.flow.first() })
            assertTrue(reported.toString(), reported.none { "FTD" in it })
        } finally {
            job.cancel()
        }
    }
}
