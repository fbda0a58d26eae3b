package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import stub.backend.BackendState
import org.junit.Test

/** Watching the active robot, run from the launcher against the stand-in: logged in, the robot tab, then the job. */
class RobotActiveJobsTest : LauncherTest() {

    private lateinit var run: LauncherRun

    /** Launches on the start screen, logs in there as a user does (the stand-in's user set up by [user]), then taps Robot in the bottom bar. */
    private fun robotTab(user: (BackendState.User) -> Unit = {}) {
        System.setProperty("stub.is_show", "false")
        run = launch()
        user(run.backend.state.register("active@user.test", "secret1", "usd", "US"))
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
     * The robot's account selection: the tab shows the demo and the real account's cards, the demo
     * one checked with the stand-in's demo balance; a tap on the real card moves the robot to the real
     * account (the stored mode), checks that card, and the start button offers the real account's
     * activation ("Start trading on real") to a user not yet activated; the demo card moves it back.
     */
    @Test
    fun theAccountCardsMoveTheRobotToTheRealAccount() {
        robotTab()
        run.settle("active-cards") { a ->
            val demo = a.findViewById<android.view.View>(R.id.demo_account_card)
            val value = demo?.findViewById<android.widget.TextView>(R.id.account_value)?.text?.toString().orEmpty()
            run.texts().containsAll(listOf("Demo account", "Real account")) && value.contains("10,000")
        }
        run.scenario.onActivity { a ->
            assertTrue(a.findViewById<android.view.View>(R.id.demo_account_card)!!.findViewById<android.widget.CheckBox>(R.id.account_check_box)!!.isChecked)
        }
        run.tap(R.id.real_account_card)
        run.settle("active-real-card") { a ->
            run.core.accountModeSelectionUseCaseProvider.get().observeAccountMode().value == AccountMode.REAL &&
                a.findViewById<android.view.View>(R.id.real_account_card)!!.findViewById<android.widget.CheckBox>(R.id.account_check_box)!!.isChecked &&
                run.texts().contains("Start trading on real")
        }
        run.tap(R.id.demo_account_card)
        run.settle("active-demo-card") { a ->
            run.core.accountModeSelectionUseCaseProvider.get().observeAccountMode().value == AccountMode.DEMO &&
                a.findViewById<android.view.View>(R.id.demo_account_card)!!.findViewById<android.widget.CheckBox>(R.id.account_check_box)!!.isChecked &&
                run.texts().contains("Start trading")
        }
    }

    private fun rows(view: View): List<TextView> = when {
        view is TextView && view.id == R.id.account_currency -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A user with a second real account (EUR, opened by the back office) sees the accounts switcher
     * under the robot's cards; its tap opens the list of the three accounts with their balances (the
     * demo one, traded on now, can't be chosen again), and the EUR row makes it the real account
     * traded on: the list closes, the mode is real and the real card shows the EUR account's balance.
     */
    @Test
    fun theAccountListChoosesTheRealAccount() {
        lateinit var eur: BackendState.Account
        robotTab { eur = run.backend.state.openRealAccount(it, "eur") }
        run.settle("accounts-switcher") { a -> a.findViewById<View>(R.id.multiple_account_selection_switcher_container)?.isShown == true }
        run.tap(R.id.multiple_account_selection_switcher_container)
        var shown = emptyList<TextView>()
        run.settle("accounts-list") { a ->
            val sheet = a.supportFragmentManager.findFragmentByTag("AccountSelection") as? AccountItemFragment
            shown = sheet?.dialog?.window?.decorView?.let(::rows).orEmpty()
            shown.size == 3
        }
        println("Account rows: ${shown.map { it.text }}")
        val rows = shown.map { var v: View = it; while (!v.hasOnClickListeners()) v = v.parent as View; v }
        // The account traded on now (demo) can't be chosen again.
        assertEquals(listOf(false, true, true), rows.map { it.isEnabled })
        run.scenario.onActivity { rows[shown.indexOfFirst { it.text.contains("EUR") }].performClick() }
        run.settle("accounts-chosen") { a ->
            a.supportFragmentManager.findFragmentByTag("AccountSelection") == null &&
                run.core.accountModeSelectionUseCaseProvider.get().observeAccountMode().value == AccountMode.REAL &&
                run.appData.userState.value?.realBalanceId == eur.id
        }
        assertTrue(run.texts().toString(), run.texts().any { it.contains("€0.00") } && run.texts().contains("Start trading on real"))
    }
}
