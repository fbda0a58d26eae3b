package unnamed

import org.junit.Assert.assertTrue
import org.junit.Test

/** The robot tab's jobs, run from the launcher against the stand-in: logged in, the robot tab, then the job. */
class RobotJobsTest : LauncherTest() {

    private lateinit var run: LauncherRun

    /** Launches on the start screen, logs in there as a user does, then taps Robot in the bottom bar. */
    private fun robotTab(): List<String> {
        System.setProperty("stub.is_show", "false")
        run = launch()
        run.backend.state.register("robot@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("robot-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "robot@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("robot-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
        return run.settleOn("robot-tab", "We neither provide investment advice nor guarantee any profit")
    }

    @Test
    fun robotTabShowsItsParts() {
        val shown = robotTab()
        assertTrue(shown.toString(), shown.contains("Questions? Write to us at support@example.com"))
    }
}
