package unnamed

import android.net.ConnectivityManager
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Registration and login from the launcher: the stand-in's config without the platform page opens
 * the start screen (registration and login on one screen), where the user types, agrees and taps.
 */
class AuthJobsTest : LauncherTest() {

    private fun startScreen(): LauncherRun {
        System.setProperty("stub.is_show", "false")
        val run = launch()
        // A new user of the robot app gets the tutorial first, and skips it.
        run.settle("auth-tutorial") { a -> a.supportFragmentManager.fragments.any { it is TutorialFragment } }
        run.tap(R.id.tutorialSkipButton)
        run.settle("auth-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        // The device's network comes up, as the connectivity callback reports it on a device.
        val manager = run.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        return run
    }

    private fun LauncherRun.send(email: String, password: String, button: Int, agree: Boolean = false) {
        type(R.id.emailEditText, email)
        type(R.id.passwordEditText, password)
        if (agree) tap(R.id.registration_agreement_check_box)
        idle(200)
        tap(button)
    }

    /** The texts of the dialog shown over the screen, once it shows. */
    private fun LauncherRun.dialog(name: String): List<String> {
        var shown = emptyList<String>()
        settle(name) { a ->
            val dialog = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog
            shown = dialog?.window?.decorView?.let { texts(it) }.orEmpty()
            shown.isNotEmpty()
        }
        return shown
    }

    private fun texts(view: android.view.View): List<String> = when {
        !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun LauncherRun.closeDialog() = scenario.onActivity { a ->
        a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }
    }

    private fun LauncherRun.opens(screen: Class<*>, name: String) =
        settle(name) { a -> a.supportFragmentManager.fragments.any { screen.isInstance(it) } }

    @Test
    fun registeringATakenEmailOffersTheLoginAndANewOneOpensTheApp() {
        val run = startScreen()
        run.backend.state.register("taken@user.test", "secret12", "usd", "US")

        run.send("taken@user.test", "secret12", R.id.registrationButton, agree = true)
        assertEquals(listOf("This e-mail is already registered", "Log in", "Cancel", "Error code: 498"), run.dialog("auth-email-registered"))
        run.closeDialog()

        run.send("new@user.test", "secret12", R.id.registrationButton)
        run.opens(RobotCommonFragment::class.java, "auth-registered")
        val user = run.backend.state.userByEmail("new@user.test")!!
        assertEquals("usd", user.currency)
        assertEquals(user.email, run.appData.userState.value?.email)
    }

    /** A login tapped while the network is down sends nothing and leaves the button ready; back online, it signs in. */
    @Test
    fun aLoginWhileOfflineLeavesTheButtonReadyForTheNextTry() {
        val run = startScreen()
        run.backend.state.register("offline@user.test", "secret12", "usd", "US")
        val manager = run.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        run.settle("auth-offline") { run.appData.connectionStatusProvider.hasInternetFlow.value == false }

        run.send("offline@user.test", "secret12", R.id.loginButton)
        run.idle(500)
        run.settle("auth-offline-ready") { a -> a.findViewById<android.widget.Button>(R.id.loginButton)!!.run { isEnabled && text.toString() == "Log in" } }

        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.tap(R.id.loginButton)
        run.opens(RobotCommonFragment::class.java, "auth-online-signed-in")
        assertEquals("offline@user.test", run.appData.userState.value?.email)
    }

    @Test
    fun loginShowsAWrongPasswordThenAsksForTheCaptchaAndTheSecondFactor() {
        val run = startScreen()
        run.backend.state.register("two@user.test", "secret12", "usd", "US")
        run.backend.state.duoAuthUsers["two@user.test"] = "email"

        run.send("two@user.test", "wrong123", R.id.loginButton)
        assertEquals(listOf("Login failed", "Incorrect email or password", "OK", "Error code: 422"), run.dialog("auth-wrong-password"))
        run.closeDialog()

        // The platform now wants a captcha with a login: the page's answer comes through its bridge.
        run.backend.state.captchaForms += "login"
        run.send("two@user.test", "secret12", R.id.loginButton)
        val captcha = run.settle("auth-captcha") { a -> a.findViewById<WebView>(R.id.captchaFragmentWebView)?.isShown == true }
        run.scenario.onActivity { a ->
            (shadowOf(a.findViewById<WebView>(R.id.captchaFragmentWebView)!!).getJavascriptInterface("Android") as CaptchaDialogUseCaseBase)
                .captchaTokenSuccess("solved-captcha")
        }

        run.settleOn("auth-second-factor", "Enter the code sent to your e-mail")
        run.type(R.id.duoAuthCodeField, run.backend.state.sentDuoAuthCode("two@user.test")!!)
        run.tap(R.id.duoAuthNextButton)
        run.opens(RobotCommonFragment::class.java, "auth-signed-in")
        assertTrue(captcha.toString(), run.appData.tokenState.value != null)
        assertEquals("two@user.test", run.appData.userState.value?.email)
    }

    /**
     * The code screen's ways off: Next stays disabled on an empty field; a wrong code shows the
     * incorrect-code dialog (608), Cancel and the system back end the login too, and each time the start
     * screen is back; a new login then gets a new code that signs in.
     */
    @Test
    fun aWrongCodeOrCancelEndsTheSecondFactorAndANewLoginSignsIn() {
        val run = startScreen()
        run.backend.state.register("two@user.test", "secret12", "usd", "US")
        run.backend.state.duoAuthUsers["two@user.test"] = "email"
        fun codeScreen(name: String) {
            run.send("two@user.test", "secret12", R.id.loginButton)
            run.settleOn(name, "Enter the code sent to your e-mail")
        }
        fun startScreenBack(name: String) = run.settle(name) { a ->
            a.supportFragmentManager.fragments.none { it is WelcomeChatFragment } && a.findViewById<android.view.View>(R.id.loginButton)?.isShown == true
        }

        codeScreen("duo-code")
        run.scenario.onActivity { assertEquals(false, it.findViewById<android.view.View>(R.id.duoAuthNextButton)!!.isEnabled) }
        val wrong = if (run.backend.state.sentDuoAuthCode("two@user.test") == "999999") "000000" else "999999"
        run.type(R.id.duoAuthCodeField, wrong)
        run.scenario.onActivity { assertEquals(true, it.findViewById<android.view.View>(R.id.duoAuthNextButton)!!.isEnabled) }
        run.tap(R.id.duoAuthNextButton)
        assertEquals(listOf("Login failed", "Incorrect code entered", "OK", "Error code: 608"), run.dialog("duo-wrong-code"))
        run.closeDialog()
        startScreenBack("duo-wrong-code-start")

        codeScreen("duo-code-cancel")
        run.tap(R.id.duoAuthBackButton)
        startScreenBack("duo-cancel-start")
        codeScreen("duo-code-back")
        run.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        startScreenBack("duo-back-start")

        codeScreen("duo-code-right")
        run.type(R.id.duoAuthCodeField, run.backend.state.sentDuoAuthCode("two@user.test")!!)
        run.tap(R.id.duoAuthNextButton)
        run.opens(RobotCommonFragment::class.java, "duo-signed-in")
        assertEquals("two@user.test", run.appData.userState.value?.email)
    }
}
