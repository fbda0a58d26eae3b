package unnamed

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.flow.first
import org.robolectric.Shadows.shadowOf

/**
 * The account tab's Deposit and Withdraw, from the launcher, signed in: each opens its page from
 * the config with the user's session. Robolectric's WebView loads nothing, so the page's requests
 * are made here as the WebView would (its url, its cookies) and its bridge is called as the page
 * calls it.
 */
class DepositJobTest : LauncherTest() {

    /** The request the web view makes for its last page: [method] on its url (plus [query]) with its cookies. */
    private fun pageRequest(webView: WebView, method: String = "GET", query: String = ""): String {
        val url = shadowOf(webView).lastLoadedUrl
        val connection = URL(url + query).openConnection() as HttpURLConnection
        connection.requestMethod = method
        CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    private fun LauncherRun.openFromAccount(button: String, name: String): WebView {
        settleLaunched("deposit-launch")
        signIn()
        // Activation is the account tab's own job: this user comes activated.
        appData.isUserEnabled.value = true
        tap(R.id.main_account_fragment)
        settleOn("deposit-account", button)
        tap(button)
        var page: WebView? = null
        settle(name) {
            // The screen's own load (no extra headers) comes after the preload's.
            page = find { v -> v is WebView && shadowOf(v).lastLoadedUrl?.startsWith("http://") == true && shadowOf(v).lastAdditionalHttpHeaders == null }
            page != null
        }
        return page!!
    }

    @Test
    fun depositOpensTheConfigsPageWithTheSessionAndTheDepositShowsOnTheBalance() {
        val run = launch()
        val webView = run.openFromAccount("Deposit", "deposit-page")
        assertEquals(run.appData.commonConfig.value!!.depositUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(pageRequest(webView).contains("<p id=\"balance\">0.0 "))

        // The page's scripts say it is busy: the page hides behind the loading view until they are done.
        val bridge = shadowOf(webView).getJavascriptInterface(JS_BRIDGE_NAME) as LoadingStateJsInterface
        bridge.onStart()
        run.settle("deposit-busy") { webView.visibility == View.GONE }
        assertTrue(pageRequest(webView, "POST", "?amount=100").contains(">100.0 "))
        bridge.onEnd()
        run.settle("deposit-done") { webView.visibility == View.VISIBLE }
        assertTrue(pageRequest(webView).contains("<p id=\"balance\">100.0 "))
    }

    @Test
    fun withdrawOpensTheConfigsWithdrawalPageWithTheSession() {
        val run = launch()
        val webView = run.openFromAccount("Withdraw", "withdraw-page")
        assertEquals(run.appData.commonConfig.value!!.withdrawUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(pageRequest(webView).contains("<h1>withdraw</h1>"))
    }

    @Test
    fun aFirstDepositActivatesTheAccountAndSchedulesTheSkipDepositReminder() {
        // Logged in on the start screen, as a user does, so the app loads the user's activation state.
        System.setProperty("stub.is_show", "false")
        val run = launch()
        run.backend.state.register("user@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("ftd-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "user@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("ftd-signed-in") { run.appData.shortUserState.value != null && run.texts().contains("Account") }
        run.tap(R.id.main_account_fragment)
        run.settle("ftd-account") { run.texts().contains("Deposit") && run.appData.cachedState.value != null }
        // Not activated yet: Deposit opens the activation steps, whose next step opens the deposit.
        run.tap("Deposit")
        run.settleOn("ftd-activation", "Top up your account")
        run.tap("Top up your account")
        var page: WebView? = null
        run.settle("ftd-deposit-page") {
            page = run.find { v -> v is WebView && shadowOf(v).lastLoadedUrl == run.appData.commonConfig.value!!.depositUrl }
            page != null
        }
        assertTrue(pageRequest(page!!, "POST", "?amount=50").contains(">50.0 "))

        // The balance comes back from the stand-in: FTDUpdater activates the account on the backend
        // and schedules the reminder's worker once.
        val work = WorkManager.getInstance(run.app)
        run.settle("ftd-activated") {
            run.appData.shortUserState.value?.activated == true &&
                work.getWorkInfosForUniqueWork("SKIP_DEPOSIT_WORKER_TAG").get().isNotEmpty()
        }
        assertEquals(true, run.backend.state.appUsers.values.single()["activated"])
        val states = work.getWorkInfosForUniqueWork("SKIP_DEPOSIT_WORKER_TAG").get().map { it.state }
        assertTrue(states.toString(), states.single() in listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING))

        // The first deposit's news (sent once the account is activated) is skipped, which ends the
        // skip; a later deposit's news is counted by MakeDepositUpdater.
        val prefs = run.core.preferencesStorageProvider.get()
        val counter = DepositCounterPreference(prefs)
        run.settle("ftd-news-skipped") { !offMain { SkipDepositEventPreference(prefs).observe().first() } }
        assertEquals(1, offMain { counter.flow.first() })
        assertTrue(pageRequest(page!!, "POST", "?amount=25").contains(">75.0 "))
        run.settle("second-deposit") { offMain { counter.flow.first() } == 2 }
    }
}
