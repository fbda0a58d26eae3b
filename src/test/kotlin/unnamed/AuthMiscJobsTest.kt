package unnamed

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The start screen's side jobs, from the launcher with the stand-in's config for the app's own
 * screens: the forgotten password, the terms and privacy pages of the agreement's links and "do
 * you have an account?".
 */
class AuthMiscJobsTest : LauncherTest() {

    private fun startScreen(): LauncherRun {
        System.setProperty("stub.is_show", "false")
        return launch().also { run -> run.skipTutorial(); run.settle("start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } } }
    }

    private fun dialogTexts(run: LauncherRun): List<View> {
        val views = mutableListOf<View>()
        fun walk(v: View?) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) views += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        run.scenario.onActivity { a -> a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { walk(it.dialog?.window?.decorView) } }
        return views
    }

    /** Types [email], taps the reset and solves the captcha, as its page does once the user passes it. */
    private fun reset(run: LauncherRun, email: String) {
        run.type(R.id.forgetPassEditText, email)
        run.tap("Reset password")
        var captcha: WebView? = null
        run.settle("forgot-captcha") { captcha = run.find { it is WebView }; captcha != null }
        (shadowOf(captcha).getJavascriptInterface("Android") as CaptchaDialogUseCaseBase).captchaTokenSuccess("captcha-token")
    }

    @Test
    fun aForgottenPasswordIsRefusedForAnUnknownEmailAndSentForAKnownOne() {
        val run = startScreen()
        run.backend.state.register("known@user.test", "secret1", "usd", "US")
        run.tap("Forgot password?")
        run.settleOn("forgot", "Reset password")

        reset(run, "nobody@user.test")
        run.settle("forgot-unknown") { dialogTexts(run).isNotEmpty() }
        assertEquals(listOf("An error occurred", "Try again", "Cancel", "Error code: 609"), dialogTexts(run).map { (it as TextView).text.toString() })
        run.scenario.onActivity { dialogTexts(run).first { (it as TextView).text == "Cancel" }.performClick() }

        reset(run, "known@user.test")
        run.settle("forgot-sent") { a -> a.supportFragmentManager.fragments.none { it is CaptchaFragment } }
    }

    @Test
    fun theAgreementLinksOpenTheirPagesFromTheStandIn() {
        val run = startScreen()
        val pages = listOf(
            TermsAndConditionsWebViewFragment::class.java to "/terms", PrivacyPolicyFragment::class.java to "/privacy",
            BotTermsFragment::class.java to "/robot/terms", BotPrivacyFragment::class.java to "/robot/privacy",
        )
        pages.forEachIndexed { link, (page, path) ->
            run.scenario.onActivity { a ->
                val agreement = a.findViewById<TextView>(R.id.registration_agreement_text)!!
                val text = agreement.text as Spanned
                text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }[link].onClick(agreement)
            }
            run.settle("page-$link") { a -> a.supportFragmentManager.fragments.any { page.isInstance(it) } }
            val url = shadowOf(run.find<WebView> { it is WebView }).lastLoadedUrl
            assertEquals(run.backend.baseUrl + path, url)
            assertTrue(URL(url).readText().contains("<h1>"))
            run.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            run.settle("page-$link-back") { a -> a.supportFragmentManager.fragments.none { page.isInstance(it) } }
        }
    }

    @Test
    fun eachAnswerToDoYouHaveAnAccountGoesOnWhereItSays() {
        // The config's re_reg on a device of the re-registration experiment's test group that passed the
        // tutorial on an earlier launch and has not answered yet: the launch asks.
        val run = launchAskingForAnAccount()
        val prefs = run.core.preferencesStorageProvider.get()
        run.tap("Create a new account")
        run.tap("Continue")
        run.settle("select-new") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment } }
        assertEquals(true to false, runBlocking { SelectAccountScreenPassedUseCase(prefs).flow.first() to WelcomeChatPassedUseCase(prefs).flow.first() })

        run.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        run.settleOn("select-back", "Do you have an account?")
        run.tap("I already have an account")
        run.tap("Continue")
        run.settle("select-existing") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthPart } }
        assertTrue(runBlocking { WelcomeChatPassedUseCase(prefs).flow.first() })

        // The login screen's login (LoginViewModelBase) opens the app, with no dialog over it.
        run.backend.state.register("known@user.test", "secret12", "usd", "US")
        run.type(R.id.loginEmailInput, "known@user.test")
        run.type(R.id.loginPasswordInput, "secret12")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("select-logged-in") { a -> a.supportFragmentManager.fragments.none { it is SocialAuthPart } && run.appData.userState.value?.email == "known@user.test" }
        run.scenario.onActivity { a -> assertTrue(a.supportFragmentManager.fragments.none { it is DialogFragment }) }
    }
}
