package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The robot tab's choice jobs, run from the launcher against the stand-in: logged in, the robot tab, then the job. */
class RobotChooseJobsTest : LauncherTest() {

    private lateinit var run: LauncherRun

    /** Launches on the start screen, logs in there as a user does, then taps Robot in the bottom bar. */
    private fun robotTab() {
        System.setProperty("stub.is_show", "false")
        // Deals at once: Bollinger bands answer from the candle history (RSI, the default, waits for its signal).
        System.setProperty("stub.defaultIndicator", "bb")
        run = launch()
        run.backend.state.register("choose@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("choose-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "choose@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("choose-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
    }

    /**
     * Choose the strategy: the strategy part shows the current one (the default: optimal); a tap on
     * it opens the strategies, Conservative is picked, the part shows it and the robot's start
     * confirmation names the strategy it trades with (the conservative one steps the stake up as
     * Fibonacci's numbers do).
     */
    @Test
    fun strategyIsChosenFromTheStrategyPart() {
        robotTab()
        run.settleOn("choose-strategy-part", "Optimal")
        run.tap(R.id.robot_trading_strategy_selection_info_container)
        var sheet: android.view.View? = null
        run.settle("choose-strategy-sheet") {
            sheet = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            sheet?.let { texts(it).contains("Conservative") } == true
        }
        assertTrue(texts(sheet!!).toString(), texts(sheet!!).containsAll(listOf("Choose a strategy", "Fixed amount", "Optimal", "Aggressive")))
        run.scenario.onActivity { find(sheet!!, "Conservative")!!.performClick() }
        run.settle("choose-strategy-chosen") { run.texts().contains("Conservative") && !run.texts().contains("Optimal") }
        run.tap("Start trading")
        var confirm: android.view.View? = null
        run.settle("choose-strategy-confirm") { a ->
            confirm = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)?.dialog?.window?.decorView
            confirm?.let { texts(it).contains("Fibonacci") } == true
        }
    }

    /**
     * Choose the trading time: a tap on the options part's time opens the trading time sheet, 3 min
     * is picked, the sheet closes, the part shows 180 sec, and the next run's deal is opened on the
     * stand-in for three minutes.
     */
    @Test
    fun tradingTimeIsChosenFromTheOptionsPart() {
        robotTab()
        run.settleOn("choose-time-part", "60 sec")
        run.tap(R.id.options_time_value)
        var sheet: TimeSelectionBottomSheetFragment? = null
        run.settle("choose-time-sheet") { a ->
            sheet = sheets(a.supportFragmentManager).filterIsInstance<TimeSelectionBottomSheetFragment>().firstOrNull()
            sheet?.dialog?.window?.decorView?.let { texts(it).containsAll(listOf("Trading time", "1 min", "3 min", "5 min")) } == true
        }
        run.scenario.onActivity { (find(sheet!!.dialog!!.window!!.decorView, "3 min")!!.parent as android.view.View).performClick() }
        run.settle("choose-time-chosen") { run.texts().contains("180 sec") && sheet?.isAdded != true }
        run.tap("Start trading")
        var confirm: android.view.View? = null
        run.settle("choose-time-confirm") { a ->
            confirm = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)
                ?.dialog?.window?.decorView?.findViewById(R.id.bet_confirm_button)
            confirm?.isShown == true
        }
        run.scenario.onActivity { confirm!!.performClick() }
        val user = run.backend.state.userByEmail("choose@user.test")!!
        run.settle("choose-time-deal") { run.backend.state.openDealsOf(user.id).isNotEmpty() }
        val deal = run.backend.state.openDealsOf(user.id).first()
        assertEquals(180_000L, deal.closeMillis - deal.openMillis)
    }

    private fun sheets(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        manager.fragments.flatMap { listOf(it) + sheets(it.childFragmentManager) }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: android.view.View, text: String): android.view.View? = when (view) {
        is android.widget.TextView -> view.takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
