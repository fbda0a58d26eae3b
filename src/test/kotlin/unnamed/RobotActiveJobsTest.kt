package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** Watching the active robot, run from the launcher against the stand-in: logged in, the robot tab, then the job. */
class RobotActiveJobsTest : LauncherTest() {

    private lateinit var run: LauncherRun

    /** Launches on the start screen, logs in there as a user does, then taps Robot in the bottom bar. */
    private fun robotTab() {
        System.setProperty("stub.is_show", "false")
        run = launch()
        run.backend.state.register("active@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("active-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "active@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("active-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
        run.settleOn("active-robot-tab", "Start trading")
    }

    /**
     * A direction calculator at work: the stand-in's flags name the Bollinger bands as the robot's
     * indicator; Start trading, Confirm: the session's BB calculator reads the stand-in's candles,
     * defines its direction from the bands, and the deal the stand-in opens goes that way.
     */
    @Test
    fun theIndicatorTheFlagsNameGivesTheDealItsDirection() {
        System.setProperty("stub.default_indicator", "bb")
        robotTab()
        val user = run.backend.state.userByEmail("active@user.test")!!
        run.tap("Start trading")
        var sheet: android.view.View? = null
        run.settle("active-confirm") { a ->
            sheet = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)?.dialog?.window?.decorView
            sheet?.findViewById<android.widget.TextView>(R.id.bet_confirm_block_value)?.text?.isNotEmpty() == true
        }
        run.scenario.onActivity { sheet!!.findViewById<android.view.View>(R.id.bet_confirm_button)!!.performClick() }
        run.settle("active-running") { run.backend.state.openDealsOf(user.id).isNotEmpty() }
        val deal = run.backend.state.openDealsOf(user.id).single()
        val verdicts = ShadowLog.getLogsForTag("bb").map { it.msg }.filter { it.startsWith("defined direction: ") }
        assertTrue(ShadowLog.getLogsForTag("bb").map { it.msg }.toString(), verdicts.isNotEmpty())
        val direction = verdicts.last().removePrefix("defined direction: ")
        assertEquals(if (deal.up) "CALL_UP" else "PUT_DOWN", direction)
    }
}
