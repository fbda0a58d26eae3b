package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import stub.backend.BackendState
import org.junit.Test

/** The robot tab's jobs, run from the launcher against the stand-in: logged in, the robot tab, then the job. */
class RobotJobsTest : LauncherTest() {

    private lateinit var run: LauncherRun

    /** Launches on the start screen, logs in there as a user does, then taps Robot in the bottom bar. */
    private fun robotTab(): List<String> {
        System.setProperty("stub.is_show", "false")
        // Deals at once: Bollinger bands answer from the candle history (RSI, the default, waits for its signal).
        System.setProperty("stub.defaultIndicator", "bb")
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

    /**
     * Run the robot: Start trading on the demo account; the robot's session places its deal over
     * the WebSocket and the stand-in opens it against the demo balance; Stop the robot ends the run.
     */
    @Test
    fun robotStartsPlacesItsDealAndStops() {
        robotTab()
        run.settleOn("robot-start-button", "Start trading")
        val user = run.backend.state.userByEmail("robot@user.test")!!
        run.tap("Start trading")
        // The confirmation sheet: what the run will use, then Confirm.
        var sheet: android.view.View? = null
        run.settle("robot-confirm") { a ->
            sheet = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)?.dialog?.window?.decorView
            sheet?.findViewById<android.widget.TextView>(R.id.bet_confirm_block_value)?.text?.isNotEmpty() == true
        }
        val shown = texts(sheet!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Start the robot?", "Initial amount", "Duration", "01:00", "Strategy", "Indicator", "Confirm")))
        // The demo account's start amount (the stand-in's flags: 20), after the account's currency sign.
        assertTrue(shown.toString(), shown.any { it.endsWith("20") && it.length > 2 })
        run.scenario.onActivity { sheet!!.findViewById<android.view.View>(R.id.bet_confirm_button)!!.performClick() }
        run.settle("robot-running") { run.backend.state.openDealsOf(user.id).isNotEmpty() && run.texts().contains("Stop the robot") }
        val deal = run.backend.state.openDealsOf(user.id).single()
        assertEquals("demo", deal.account.type)
        assertEquals(BackendState.DEMO_BALANCE - deal.amount, user.demo.balance, 1e-9)
        run.tap("Stop the robot")
        // The stop warning sheet asks first (RobotRunJobsTest): Stop.
        var stop: android.view.View? = null
        run.settle("robot-stop-warning") { a ->
            stop = (a.supportFragmentManager.findFragmentByTag("stop_warning") as? StopWarningBottomSheet)?.dialog?.window?.decorView?.findViewById(R.id.stop_warning_confirm_button)
            stop?.isShown == true
        }
        run.scenario.onActivity { stop!!.performClick() }
        run.settleOn("robot-stopped", "Start trading")
        assertFalse(run.core.traderProvider.get().isTrading.value)
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
