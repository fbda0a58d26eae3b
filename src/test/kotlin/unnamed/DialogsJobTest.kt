package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The app's generic dialogs, opened by their callers from the launcher: an error with a retry
 * (a vertical alert, shown by AlertVerticalButtonsDialog), whose buttons hand their result back.
 */
class DialogsJobTest : LauncherTest() {

    private fun LauncherRun.dialog(): AlertVerticalButtonsDialog? {
        var shown: AlertVerticalButtonsDialog? = null
        scenario.onActivity { a -> shown = a.supportFragmentManager.fragments.filterIsInstance<AlertVerticalButtonsDialog>().firstOrNull { it.dialog?.isShowing == true } }
        return shown
    }

    private fun texts(view: View?): List<TextView> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view).filter { it.text.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types [email], taps the reset and solves the captcha, as its page does once the user passes it. */
    private fun LauncherRun.reset(email: String, name: String) {
        type(R.id.forgetPassEditText, email)
        tap("Reset password")
        var captcha: WebView? = null
        settle(name) { captcha = find { it is WebView }; captcha != null }
        (shadowOf(captcha).getJavascriptInterface("Android") as CaptchaDialogUseCaseBase).captchaTokenSuccess("captcha-token")
    }

    @Test
    fun anErrorWithRetryShowsItsCodeAndItsButtonsReachTheScreen() {
        System.setProperty("stub.is_show", "false")
        val run = launch()
        run.skipTutorial()
        run.settle("dialogs-start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        run.tap("Forgot password?")
        run.settleOn("dialogs-forgot", "Reset password")

        // The stand-in refuses the reset of an unknown e-mail: the error comes with its code.
        run.reset("nobody@user.test", "dialogs-captcha")
        run.settle("dialogs-error") { run.dialog() != null }
        val shown = texts(run.dialog()!!.dialog!!.window!!.decorView).map { it.text.toString() }
        println("Dialog: $shown")
        assertEquals(listOf("An error occurred", "Try again", "Cancel"), shown.take(3))
        assertTrue(shown.toString(), shown.last().startsWith("Error code: "))

        // Try again closes the dialog and sends the reset again, which the stand-in refuses again.
        val first = run.dialog()!!
        run.scenario.onActivity { first.requireDialog().findViewById<View>(R.id.active_btn)!!.performClick() }
        run.settle("dialogs-error-again") { run.dialog().let { it != null && it !== first } }

        // Cancel only closes it, on the same screen.
        run.scenario.onActivity { run.dialog()!!.requireDialog().findViewById<View>(R.id.passive_btn)!!.performClick() }
        run.settle("dialogs-cancelled") { a -> run.dialog() == null && a.supportFragmentManager.fragments.any { it is CaptchaFragment } }
    }
}
