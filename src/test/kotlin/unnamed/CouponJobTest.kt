package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A coupon from a push, from the launcher: a user signs in and opens the platform tab; OneSignal hands
 * the app a push carrying a coupon. A code the platform never gave out is refused by it and not
 * offered; a given one brings the bonus window with its timer, whose tap opens the coupon's
 * dialog with the bonus and the running timer; its button takes the offer and both close.
 */
class CouponJobTest : LauncherTest() {
    private fun coupon(code: String) =
        OSNotification("push-$code", "A bonus for you", "25% on your deposit", JSONObject().put("id", "c-$code").put("code", code).put("time", 600).put("percent", "25"))

    @Test
    fun aPushedCouponIsCheckedThenOfferedWithItsTimerAndTaken() {
        val run = launch()
        run.settle("coupon-guest") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } }
        // Signed in as the login screen does: the session, then the user.
        run.signIn("coupon@user.test")
        runBlocking { run.core.getUserUseCaseProvider.get().getUser() }
        run.settle("coupon-platform") { run.appData.userState.value?.realBalanceId ?: 0L != 0L }
        val window = run.find<View> { it.id == R.id.floating }

        // Not given out by the platform: checked, refused, not offered.
        OneSignal.remoteNotificationReceived(coupon("FAKE10"))
        run.idle(3000)
        assertFalse(window?.isShown == true)

        run.backend.state.issueCoupon("WELCOME25", 25, 600_000)
        OneSignal.remoteNotificationReceived(coupon("WELCOME25"))
        val shown = run.settle("coupon-window") { a -> a.findViewById<View>(R.id.floating)!!.isShown && a.findViewById<TextView>(R.id.time)!!.text.isNotEmpty() }
        assertTrue(shown.toString(), shown.contains("+25% bonus"))
        assertTrue(shown.toString(), shown.any { it.matches(Regex("(09|10):\\d\\d")) })

        run.tap(R.id.floating)
        run.settle("coupon-dialog") { dialogTexts(it).contains("WELCOME25") }
        val before = run.dialogTexts()
        println("Dialog: $before")
        assertTrue(before.toString(), before.containsAll(listOf("+25% to your next deposit", "Get the bonus")))
        run.idle(2000)
        Thread.sleep(1100)
        run.idle(1100)
        val timer = { texts: List<String> -> texts.first { it.matches(Regex("\\d\\d:\\d\\d")) } }
        assertNotEquals(timer(before), timer(run.dialogTexts()))

        run.scenario.onActivity { dialogView(it)!!.findText("Get the bonus")!!.performClick() }
        run.settle("coupon-taken") { a -> dialogView(a) == null && !a.findViewById<View>(R.id.floating)!!.isShown }
        assertEquals(null, run.find<View> { it.id == R.id.floating && it.isShown })
        run.scenario.close()
    }

    private fun LauncherRun.dialogTexts(): List<String> {
        var shown = emptyList<String>()
        scenario.onActivity { shown = dialogTexts(it) }
        return shown
    }

    private fun dialogView(a: MainActivity): View? =
        a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView

    private fun dialogTexts(a: MainActivity): List<String> = dialogView(a)?.texts().orEmpty()

    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
