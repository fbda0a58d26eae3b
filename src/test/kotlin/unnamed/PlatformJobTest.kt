package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend
import java.net.URL

/**
 * The platform tab, from the launcher: a signed-in user opens the app on the platform page, which
 * the web view loads from the config's site with the user's session; the page follows the account
 * the user trades on; when the trading server is gone the screen shows its connection error, and a
 * retry that can't reach it either opens the fallback, the VPN instructions.
 */
class PlatformJobTest : LauncherTest() {
    @Test
    fun platformOpensWithTheSessionFollowsTheAccountAndFallsBackWhenUnreachable() {
        // A user signs in, then opens the app again from the launcher.
        val first = launch()
        first.settle("platform-guest") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } }
        first.signIn("platform@user.test")
        first.scenario.close()
        val launcher = first.app.packageManager.getLaunchIntentForPackage(first.app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val run = LauncherRun(first.app, first.backend, ActivityScenario.launch(launcher))
        val connected = setOf(NetworkState.OPEN, NetworkState.CONNECT)
        run.settle("platform") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } && run.appData.closeStateFlow.value in connected }

        // The web view got the config site's page and the session's cookies; the stand-in serves that page
        // (fetched here as the web view would) with the user's account and balance.
        val web = run.find<WebView> { it is WebView }!!
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("${run.backend.baseUrl}/", url)
        val cookies = CookieManager.getInstance().getCookie(url)
        assertTrue(cookies, cookies.contains("access_token=${run.appData.tokenState.value!!.token}"))
        val page = URL(url).openConnection().apply { setRequestProperty("Cookie", cookies) }.getInputStream().readBytes().decodeToString()
        println("Platform page: $page")
        assertTrue(page, page.contains("platform@user.test") && page.contains("demo 10000.0 usd"))

        // Once loaded, the page is told the current account; it answers the script, as a page does.
        run.settle("platform-demo") { shadowOf(web).lastEvaluatedJavascript == "balance_switch(\"demo\", true);" }
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        // The user switches to the real account (as the account selection stores it): the page is told.
        runBlocking { (run.core.accountModeSelectionUseCaseProvider.get() as AccountModeSelectionUseCaseBase).fetchFresh { 0 } }
        run.settle("platform-real") { shadowOf(web).lastEvaluatedJavascript == "balance_switch(\"real\", true);" }

        // The stand-in goes: the connection error shows. Its HTTP side comes back on another trading port,
        // so the retry still can't reach the trading server and the VPN instructions open, with the API's list.
        val port = run.backend.httpPort
        val tradingPort = run.backend.wsPort
        val silent = run.backend.stopSilently()
        run.settle("platform-unreachable") { dialogTexts(it).contains("Can't connect to the platform") }
        println("Dialog: ${run.dialogTexts()}")
        var api = StubBackend(port, run.backend.state).start()
        // The new trading port is any free one: not the old one, which the app still dials.
        while (api.wsPort == tradingPort) { api.stop(); api = StubBackend(port, run.backend.state).start() }
        try {
            run.scenario.onActivity { dialogView(it)!!.findText("OK")!!.performClick() }
            // The socket's retries back off, so the retry's failure may take longer than a settle.
            val fallback = { a: MainActivity -> a.supportFragmentManager.fragments.any { it is VpnInstructionFragment && it.isVisible } }
            var shown = false
            val until = System.currentTimeMillis() + 120_000
            while (!shown && System.currentTimeMillis() < until) {
                run.idle(50)
                Thread.sleep(20)
                run.scenario.onActivity { shown = fallback(it) }
            }
            run.settle("platform-fallback ${run.appData.closeStateFlow.value} ${run.dialogTexts()}", fallback)
            assertTrue(run.texts().toString(), run.texts().contains("A VPN is needed"))
        } finally {
            api.stop()
            silent.close()
            run.scenario.close()
        }
    }

    /**
     * A user who logs in ("I already have an account") lands on the platform; the account chosen on the
     * robot tab reaches the page when the user comes back to it, real and then demo again.
     */
    @Test
    fun theAccountChosenOnTheRobotTabReachesThePlatformPage() {
        val run = launchAskingForAnAccount()
        run.backend.state.register("switch@user.test", "secret12", "usd", "US")
        run.tap("I already have an account")
        run.tap("Continue")
        run.settle("switch-login") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthPart } }
        run.type(R.id.loginEmailInput, "switch@user.test")
        run.type(R.id.loginPasswordInput, "secret12")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("switch-platform") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment && it.isVisible } }

        for ((card, mode) in listOf(R.id.real_account_card to "real", R.id.demo_account_card to "demo")) {
            run.tap(R.id.main_robot_fragment)
            run.settle("switch-robot-$mode") { a -> a.findViewById<View>(card)?.isShown == true }
            run.tap(card)
            run.settle("switch-robot-$mode-chosen") { run.core.accountModeSelectionUseCaseProvider.get().observeAccountMode().value.name == mode.uppercase() }
            run.tap(R.id.main_platform_fragment)
            run.settle("switch-platform-$mode") { run.find<WebView> { it is WebView }?.let { shadowOf(it).lastEvaluatedJavascript } == "balance_switch(\"$mode\", true);" }
        }

        // A page that finished loading is not loaded again: one the user went on to inside it stays.
        val web = run.find<WebView> { it is WebView }!!
        val next = "${run.backend.baseUrl}/next"
        run.scenario.onActivity { web.loadUrl(next); shadowOf(web).webViewClient.onPageFinished(web, next) }
        run.idle(500)
        assertEquals(next, shadowOf(web).lastLoadedUrl)
    }

    private fun LauncherRun.dialogTexts(): List<String> {
        var shown = emptyList<String>()
        scenario.onActivity { shown = dialogTexts(it) }
        return shown
    }

    private fun dialogView(a: MainActivity): View? =
        a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView

    private fun dialogTexts(a: MainActivity): List<String> = dialogView(a)?.texts().orEmpty()

    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
