package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The robot tab's risk limits, run from the launcher against the stand-in. */
class RobotRiskJobsTest : LauncherTest() {

    /** A new user of the robot app logs in on the start screen and opens the robot tab, where the risk part shows. */
    private fun robotTab(email: String): LauncherRun {
        System.setProperty("stub.is_show", "false")
        val run = launch()
        run.backend.state.register(email, "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("risk-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, email)
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("risk-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
        run.settleOn("risk-part", "Loss limit")
        return run
    }

    /**
     * The limits' fields on the robot tab: the maximum profit, switched on, takes a tap, an amount and
     * Done, and the amount is stored for the demo account; for a user without an activated real
     * account a tap on the loss limit opens its unlock sheet, whose Unlock opens the account activation.
     */
    @Test
    fun theMaximumProfitIsTypedAndTheLossLimitIsLocked() {
        val run = robotTab("limits@user.test")
        run.tap(R.id.maximum_profit_switch)
        val field = run.find<EditText> { it.id == R.id.maximum_profit_value }!!
        run.settle("risk-profit-on") { field.isEnabled }
        run.tap(R.id.maximum_profit_value)
        run.settle("risk-profit-focused") { field.isFocused }
        run.scenario.onActivity { field.setText("25"); field.onEditorAction(EditorInfo.IME_ACTION_DONE) }
        val stored = run.core.preferencesStorageProvider.get()
        run.settle("risk-profit-stored") { !field.isFocused && offMain { stored.observeValue(RobotLimitKeys.profitDemo).first() } == 25L }
        assertEquals("25", field.text.toString())

        run.tap(R.id.loss_limit_value)
        var sheet: View? = null
        run.settle("risk-loss-locked") { a ->
            sheet = (a.supportFragmentManager.findFragmentByTag("ViewPagerBottomSheet") as? DialogFragment)?.dialog?.window?.decorView
            sheet?.let { texts(it) }.orEmpty().containsAll(listOf("Loss limit is locked", "Unlock"))
        }
        run.scenario.onActivity { sheet!!.findViewById<View>(R.id.button)!!.performClick() }
        run.settle("risk-activation") { a -> a.supportFragmentManager.fragments.any { it is ActivationFragment && it.isVisible } }
    }

    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Logged in, the robot tab: the options and risk-management parts show; the loss limit typed in
     * the risk-management part is stored for the demo account, and the next run stops once its loss
     * reaches it.
     */
    @Test
    fun theLossLimitTypedOnTheRobotTabStopsTheNextRun() {
        val run = robotTab("risk@user.test")
        // The options part above it: the start amount and the trading time.
        run.settle("risk-options") { run.texts().any { it.endsWith(" sec") } }
        val amount = run.texts().let { it.getOrNull(it.lastIndexOf("Amount") + 1) }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Maximum profit", "Trading time")) && amount?.toLongOrNull() != null)
        // An amount longer than a whole number holds is cut down to one the account allows, and the field shows it.
        run.scenario.onActivity { a -> a.findViewById<android.widget.EditText>(R.id.options_amount_value)!!.apply { requestFocus(); setText("100000000000000000000") } }
        run.settle("risk-amount-cut") { a -> a.findViewById<android.widget.EditText>(R.id.options_amount_value)!!.text.toString().toLongOrNull() != null }
        // A start amount typed in the options part is the one the next start confirms.
        run.scenario.onActivity { a ->
            val field = a.findViewById<android.widget.EditText>(R.id.options_amount_value)!!
            field.requestFocus()
            field.setText("35")
        }
        val typed = DemoAmountPreference(run.core.preferencesStorageProvider.get())
        val amountUntil = System.currentTimeMillis() + 60_000
        while (offMain { typed.flow.first() } != 35L && System.currentTimeMillis() < amountUntil) run.idle(100)
        run.scenario.onActivity { a ->
            val field = a.findViewById<android.widget.EditText>(R.id.loss_limit_value)!!
            field.requestFocus()
            field.setText("40")
        }
        val stored = PreferencesDataSource(run.core.preferencesStorageProvider.get(), RobotLimitKeys.lossEnabled, RobotLimitKeys.lossReal, RobotLimitKeys.lossDemo)
        val until = System.currentTimeMillis() + 60_000
        while (offMain { stored.demoValue.first() } != 40L && System.currentTimeMillis() < until) run.idle(100)
        assertEquals(40L, offMain { stored.demoValue.first() })
        // The loss limit's switch turns the limit off and on again, as the next run reads it.
        fun turnLossSwitch() = run.scenario.onActivity { a -> a.findViewById<android.widget.CompoundButton>(R.id.loss_limit_switch)!!.also { assertTrue(it.isEnabled) }.performClick() }
        turnLossSwitch()
        run.settle("risk-loss-off") { !offMain { stored.isEnabled.first() } }
        turnLossSwitch()
        run.settle("risk-loss-on") { offMain { stored.isEnabled.first() } }

        run.settleOn("risk-robot-tab", "Start trading")
        run.tap("Start trading")
        var confirm: android.view.View? = null
        run.settle("risk-confirm") { a ->
            confirm = (a.supportFragmentManager.findFragmentByTag("bet_confirm") as? BetConfirmBottomSheetDialogFragment)
                ?.dialog?.window?.decorView?.findViewById(R.id.bet_confirm_button)
            confirm?.isShown == true
        }
        assertTrue(texts(confirm!!.rootView).toString(), texts(confirm!!.rootView).any { it.endsWith("35") })
        run.scenario.onActivity { confirm!!.performClick() }
        val trader = run.core.traderProvider.get()
        run.settle("risk-running") { trader.isTrading.value }
        val checks = trader.stopCondition!!
        assertFalse(offMain { checks.check(StopConditionState(0, -39.0)) })
        assertTrue(offMain { checks.check(StopConditionState(0, -40.0)) })
    }
}
