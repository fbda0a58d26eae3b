package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Re-registration from the launcher: a user registered on the platform another way (the stand-in's
 * `stub.not_our_user`) logs in; the app's backend does not hold the user, so the account tab's
 * Deposit shows the activation with "Create a new account", which opens re-registration.
 */
class ReRegistrationJobTest : LauncherTest() {

    @Test
    fun aUserTheAppsBackendDoesNotHoldCreatesANewAccountFromTheActivation() {
        System.setProperty("stub.is_show", "false")
        System.setProperty("stub.not_our_user", "web@user.test")
        val run = launch()
        run.backend.state.register("web@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        run.type(R.id.emailEditText, "web@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("signed-in-not-ours") { run.appData.userState.value != null && run.texts().contains("Account") }
        assertEquals(false, run.appData.userInDatabaseState.value)
        touch(run, "Account")
        run.settle("account-not-ours") { run.texts().contains("Deposit") }
        touch(run, "Deposit")
        run.settle("activation-not-ours") { run.texts().contains("Create a new account") }
        touch(run, "Create a new account")
        run.settle("re-registration") { shown(run, ReRegistrationFragment::class.java) }

        // A malformed e-mail is refused on the form, and the screen does not stay loading: the button is free again.
        fun screen(a: MainActivity) = a.supportFragmentManager.fragments.filterIsInstance<ReRegistrationFragment>().single()
        run.scenario.onActivity { a ->
            screen(a).requireView().findViewById<TextView>(R.id.emailEditText)!!.text = "new-at-user.test"
            screen(a).requireView().findViewById<TextView>(R.id.passwordEditText)!!.text = "secret12"
            screen(a).requireView().findViewById<CheckBox>(R.id.licenceCheckBox)!!.isChecked = true
        }
        run.idle(200)
        run.scenario.onActivity { a -> screen(a).requireView().findViewById<View>(R.id.re_registration_registration_button)!!.performClick() }
        run.settle("re-registration-refused") { a -> !screen(a).viewModel.loadingState.value }

        run.scenario.onActivity { a ->
            val screen = a.supportFragmentManager.fragments.filterIsInstance<ReRegistrationFragment>().single().requireView()
            screen.findViewById<TextView>(R.id.emailEditText)!!.text = "new@user.test"
            screen.findViewById<TextView>(R.id.passwordEditText)!!.text = "secret12"
            screen.findViewById<CheckBox>(R.id.licenceCheckBox)!!.isChecked = true
        }
        run.idle(200)
        run.scenario.onActivity { a ->
            a.supportFragmentManager.fragments.filterIsInstance<ReRegistrationFragment>().single().requireView()
                .findViewById<View>(R.id.re_registration_registration_button)!!.performClick()
        }
        // The new account is made on the stand-in and the screen goes back once it is done.
        run.settle("re-registered") { run.backend.state.userByEmail("new@user.test") != null && !shown(run, ReRegistrationFragment::class.java) }
        val reRegistered = ReRegistrationValueProvider(run.core.preferencesStorageProvider.get())
        run.settle("re-registered-kept") { runBlocking { reRegistered.flow.first() } }
        assertEquals("new@user.test", run.appData.userState.value!!.email)
    }

    /** Taps [text] as a finger does: the touch goes to the nearest clickable view holding it. */
    private fun touch(run: LauncherRun, text: String) {
        var view: View? = run.find { it is TextView && it.isShown && it.text.toString().equals(text, ignoreCase = true) }
        while (view != null && !view.isClickable) view = view.parent as? View
        assertTrue("No \"$text\" to touch: ${run.texts()}", view != null)
        run.scenario.onActivity { view!!.performClick() }
    }

    private fun <T : androidx.fragment.app.Fragment> shown(run: LauncherRun, type: Class<T>): Boolean {
        var found = false
        run.scenario.onActivity { a -> found = a.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
        return found
    }
}
