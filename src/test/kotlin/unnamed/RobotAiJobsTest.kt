package unnamed

import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test

/** The active robot's AI votes part, run from the launcher against the stand-in. */
class RobotAiJobsTest : LauncherTest() {

    /**
     * A user in the AI strategy's group (posted as the device's experiment result: nothing in the app
     * loads that experiment) with the AI indicator as the stand-in's default: the robot tab shows the
     * AI part idle ("previous trade"); once the robot runs it cycles its status lines or waits for
     * the deal's end, with the votes counted.
     */
    @Test
    fun theAiPartFollowsTheRunningRobot() {
        System.setProperty("stub.is_show", "false")
        System.setProperty("stub.defaultIndicator", "indicator_ai")
        val run = launch { it.experimentsProviderApiProvider.get().postExperimentResult(FlowType.AI_STRATEGY, ExperimentResult.Enabled(true)) }
        run.backend.state.register("ai@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("ai-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "ai@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("ai-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
        run.settleOn("ai-part", "Waiting for the previous trade")
        assertTrue(run.texts().toString(), run.texts().contains("Trading AI AI"))

        run.settleOn("ai-robot-tab", "Start trading")
        run.tap("Start trading")
        var confirm: android.view.View? = null
        run.settle("ai-confirm") { a ->
            confirm = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)
                ?.dialog?.window?.decorView?.findViewById(R.id.bet_confirm_button)
            confirm?.isShown == true
        }
        run.scenario.onActivity { confirm!!.performClick() }
        val working = listOf("Studying historical data", "Tracking trends", "Collecting recommendations", "Analyzing the market response", "Waiting for the end of the trade")
        run.settle("ai-running") { a ->
            a.findViewById<TextView>(R.id.ai_part_subtitle)?.text?.toString() in working &&
                a.findViewById<TextView>(R.id.ai_part_buy_tech_num_text)?.text?.startsWith("(") == true
        }
    }
}
