package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Choosing an account from the list, run from the launcher against the stand-in: logged in, the robot tab, its accounts switcher. */
class AccountSelectionJobTest : LauncherTest() {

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
    fun theListChoosesTheRealAccount() {
        System.setProperty("stub.is_show", "false")
        val run = launch()
        val user = run.backend.state.register("many@user.test", "secret1", "usd", "US")
        val eur = run.backend.state.openRealAccount(user, "eur")
        run.skipTutorial()
        run.settle("accounts-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "many@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("accounts-signed-in") { run.appData.userState.value != null && run.texts().contains("Robot") }
        run.tap(R.id.main_robot_fragment)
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
