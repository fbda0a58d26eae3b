package unnamed

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.backend.StubBackend

/**
 * The no-network banner, from the launcher: a signed-in user is on the platform page when the
 * stand-in goes; the banner slides in ("The connection is weak", "Refresh"); the stand-in comes back
 * on its ports, the trading socket's retries open it again and the banner goes.
 */
class NetworkBannerJobTest : LauncherTest() {
    @Test
    fun bannerShowsWhileTheTradingServerIsGone() {
        val first = launch()
        first.settle("banner-guest") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } }
        first.signIn("banner@user.test")
        first.scenario.close()
        val launcher = first.app.packageManager.getLaunchIntentForPackage(first.app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val run = LauncherRun(first.app, first.backend, ActivityScenario.launch(launcher))
        val connected = setOf(NetworkState.OPEN, NetworkState.CONNECT)
        run.settle("banner-connected") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } && run.appData.closeStateFlow.value in connected }
        assertTrue(run.texts().toString(), "The connection is weak" !in run.texts())

        val (port, tradingPort) = run.backend.httpPort to run.backend.wsPort
        run.backend.stop()
        run.settleOn("banner-shown", "The connection is weak")
        assertTrue(run.texts().toString(), run.texts().contains("Refresh"))

        val back = StubBackend(port, run.backend.state, socketPort = tradingPort).start()
        try {
            run.settle("banner-gone") { a ->
                run.appData.closeStateFlow.value in connected && a.findViewById<android.view.View>(R.id.banner_message) == null
            }
        } finally {
            back.stop()
            run.scenario.close()
        }
    }
}
