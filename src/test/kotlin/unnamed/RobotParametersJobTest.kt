package unnamed

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The active robot's parameters part, run from the launcher against the stand-in. */
class RobotParametersJobTest : LauncherTest() {

    /**
     * A user in the AI strategy's group (posted as the device's experiment result: nothing in the app
     * loads that experiment): the robot tab shows the parameters part with the profit limit, the
     * strategy and the AI banner; its Stop the robot goes through the stop warning, and the banner
     * opens the AI's asset parameters.
     */
    @Test
    fun theParametersPartShowsTheRunAndStopsIt() {
        System.setProperty("stub.is_show", "false")
        System.setProperty("stub.defaultIndicator", "bb")
        val run = launch { it.experimentsProviderApiProvider.get().postExperimentResult(FlowType.AI_STRATEGY, ExperimentResult.Enabled(true)) }
        run.backend.state.register("params@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("params-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "params@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("params-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
        fun card(id: Int) = run.find<View> { it.id == id }?.findViewById<TextView>(R.id.card_value)?.text?.toString()
        run.settle("params-part") { card(R.id.strategy_info_card) == "Optimal" && card(R.id.amount_info_card)?.isNotEmpty() == true }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Profit limit", "Strategy", "Try Trading AI", "Increase your autotrading accuracy")))

        run.settleOn("params-robot-tab", "Start trading")
        run.tap("Start trading")
        var confirm: View? = null
        run.settle("params-confirm") { a ->
            confirm = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)
                ?.dialog?.window?.decorView?.findViewById(R.id.bet_confirm_button)
            confirm?.isShown == true
        }
        run.scenario.onActivity { confirm!!.performClick() }
        run.settle("params-running") { run.core.traderProvider.get().isTrading.value }
        run.tap(R.id.stop_the_robot)
        var sheet: StopWarningBottomSheet? = null
        run.settle("params-stop-warning") { a ->
            sheet = a.supportFragmentManager.findFragmentByTag("stop_warning") as? StopWarningBottomSheet
            sheet?.dialog?.isShowing == true
        }
        run.scenario.onActivity { sheet!!.binding.confirmButton.performClick() }
        run.settleOn("params-stopped", "Start trading")
        assertFalse(run.core.traderProvider.get().isTrading.value)

        run.scenario.onActivity { it.findViewById<View>(R.id.banner)!!.performClick() }
        run.settle("params-asset-parameters") { a -> a.supportFragmentManager.fragments.any { it is AssetParametersFragment && it.isResumed && it.requireView().isShown } }
    }
}
