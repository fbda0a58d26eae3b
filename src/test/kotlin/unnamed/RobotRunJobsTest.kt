package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.flow.first

/** Running the robot from the launcher against the stand-in: its stop through the warning sheet, and the one-click stop from settings. */
class RobotRunJobsTest : LauncherTest() {

    private lateinit var run: LauncherRun

    /** Launches on the start screen, logs in there as a user does; the bottom bar shows. */
    private fun signedIn(demoBalance: Double? = null) {
        System.setProperty("stub.is_show", "false")
        run = launch()
        run.backend.state.register("robot@user.test", "secret1", "usd", "US")
        if (demoBalance != null) run.backend.state.userByEmail("robot@user.test")!!.demo.balance = demoBalance
        run.skipTutorial()
        run.settle("run-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "robot@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("run-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
    }

    /** Robot tab, Start trading, Confirm on the confirmation sheet: the robot runs. */
    private fun startRobot() {
        run.tap(R.id.main_robot_fragment)
        run.settleOn("run-robot-tab", "Start trading")
        run.tap("Start trading")
        var confirm: android.view.View? = null
        run.settle("run-confirm") { a ->
            confirm = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)
                ?.dialog?.window?.decorView?.findViewById(R.id.bet_confirm_button)
            confirm?.isShown == true
        }
        run.scenario.onActivity { confirm!!.performClick() }
        run.settle("run-running") { run.core.traderProvider.get().isTrading.value && run.texts().contains("Stop the robot") }
    }

    /** Taps [text] as a finger does: the touch goes to the nearest clickable view holding it. */
    private fun touch(text: String) {
        var view: android.view.View? = run.find { it is android.widget.TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? android.view.View
        assertTrue("No \"$text\" to touch: ${run.texts()}", view != null)
        run.scenario.onActivity { view!!.performClick() }
    }

    private fun stopSheet(): StopWarningBottomSheet? {
        var sheet: StopWarningBottomSheet? = null
        run.scenario.onActivity { sheet = it.supportFragmentManager.findFragmentByTag("stop_warning") as? StopWarningBottomSheet }
        return sheet
    }

    /** Stop the robot asks first (the stop warning sheet); Cancel keeps it running, Stop stops it. */
    @Test
    fun stopAsksOnTheWarningSheetFirst() {
        signedIn()
        startRobot()
        run.tap("Stop the robot")
        run.settle("run-stop-warning") { stopSheet()?.dialog?.isShowing == true && stopSheet()!!.binding.titleText.text.isNotEmpty() }
        val sheet = stopSheet()!!
        val shown = listOf(sheet.binding.titleText, sheet.binding.oneClickStop.title, sheet.binding.confirmButton, sheet.binding.cancelButton).map { it.text.toString() }
        assertTrue(shown.toString(), shown == listOf("Stop the robot?", "One-click robot stop", "Stop", "Cancel"))
        run.scenario.onActivity { sheet.binding.cancelButton.performClick() }
        run.settle("run-stop-cancelled") { stopSheet()?.dialog?.isShowing != true }
        assertTrue(run.core.traderProvider.get().isTrading.value)
        run.tap("Stop the robot")
        run.settle("run-stop-warning-2") { stopSheet()?.dialog?.isShowing == true }
        run.scenario.onActivity { stopSheet()!!.binding.confirmButton.performClick() }
        run.settleOn("run-stopped", "Start trading")
        assertFalse(run.core.traderProvider.get().isTrading.value)
    }

    /** Account, Settings, One-click robot stop on: the robot's Stop stops it without the sheet. */
    @Test
    fun oneClickStopFromSettingsSkipsTheSheet() {
        signedIn()
        touch("Account")
        run.settleOn("run-account", "Settings")
        touch("Settings")
        run.settleOn("run-settings", "One-click robot stop")
        touch("One-click robot stop")
        val stored = OneClickStopRobotPreference(run.core.preferencesStorageProvider.get())
        // The switch's tap is stored (a DataStore write): waited for, as the next screen reads it.
        val until = System.currentTimeMillis() + 60_000
        while (!offMain { stored.flow.first() } && System.currentTimeMillis() < until) run.idle(100)
        run.settle("run-one-click-on")
        assertTrue(offMain { stored.flow.first() })
        run.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        startRobot()
        run.tap("Stop the robot")
        run.settleOn("run-one-click-stopped", "Start trading")
        assertTrue(stopSheet() == null)
        assertFalse(run.core.traderProvider.get().isTrading.value)
    }

    /** A start with a demo balance under the smallest deal: the session ends before any deal, and the robot is off again. */
    @Test
    fun aDealOverTheBalanceEndsTheRun() {
        signedIn(demoBalance = 0.5)
        run.tap(R.id.main_robot_fragment)
        run.settleOn("run-short-tab", "Start trading")
        run.tap("Start trading")
        var confirm: android.view.View? = null
        run.settle("run-short-confirm") { a ->
            confirm = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)
                ?.dialog?.window?.decorView?.findViewById(R.id.bet_confirm_button)
            confirm?.isShown == true
        }
        run.scenario.onActivity { confirm!!.performClick() }
        run.settle("run-short-ended") { run.core.traderProvider.get().events.replayCache.any { it == InsufficientFunds } && run.texts().contains("Start trading") }
        val user = run.backend.state.userByEmail("robot@user.test")!!
        assertTrue(run.backend.state.openDealsOf(user.id).isEmpty())
        assertFalse(run.core.traderProvider.get().isTrading.value)
    }

    /**
     * The run trades on the selected indicator (RSI, the stand-in's default): its calculator waits
     * for the feed's RSI to leave the overbought or oversold zone, and the deal the stand-in opens
     * goes the way that signal says (down out of overbought, up out of oversold).
     */
    @Test
    fun theRunTradesOnTheIndicatorsSignal() {
        signedIn()
        startRobot()
        val user = run.backend.state.userByEmail("robot@user.test")!!
        // The signal comes as the feed moves (mostly within a minute): waited for up to five.
        val until = System.currentTimeMillis() + 300_000
        while (run.backend.state.openDealsOf(user.id).isEmpty() && System.currentTimeMillis() < until) run.idle(200)
        run.settle("run-signal") { run.backend.state.openDealsOf(user.id).isNotEmpty() }
        val calculator = run.core.traderProvider.get().indicator as RsiDirectionCalculator
        val rsi = (calculator.triggerFlow.value as Pair<*, *>).first as Double
        assertEquals("RSI $rsi", rsi < 30, run.backend.state.openDealsOf(user.id).single().up)
    }
}
