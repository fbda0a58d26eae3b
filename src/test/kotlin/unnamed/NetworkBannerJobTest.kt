package unnamed

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The no-network banner, from the launcher: a signed-in user is on the platform page with the
 * trading socket open and no banner; the stand-in goes (its trading port answers no more), and the banner slides in ("The connection
 * is weak", "Refresh").
 */
class NetworkBannerJobTest : LauncherTest() {
    @Test
    fun bannerShowsWhenTheTradingServerIsGone() {
        val first = launch()
        first.settle("banner-guest") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } }
        first.signIn("banner@user.test")
        first.scenario.close()
        val launcher = first.app.packageManager.getLaunchIntentForPackage(first.app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val run = LauncherRun(first.app, first.backend, ActivityScenario.launch(launcher))
        val connected = setOf(NetworkState.OPEN, NetworkState.CONNECT)
        run.settle("banner-connected") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } && run.appData.closeStateFlow.value in connected }
        assertTrue(run.texts().toString(), "The connection is weak" !in run.texts())

        val silent = run.backend.stopSilently()
        // The socket's retries back off and the banner hides while one is under way: it may take longer than a settle.
        val until = System.currentTimeMillis() + 90_000
        while ("The connection is weak" !in run.texts() && System.currentTimeMillis() < until) { run.idle(50); Thread.sleep(20) }
        // Both texts in one read: a reconnection under way may hide the banner again a moment later.
        run.settle("banner-shown ${run.appData.closeStateFlow.value}") { run.texts().let { "The connection is weak" in it && "Refresh" in it } }
        run.scenario.close()
        silent.close()
    }
}
