package unnamed

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * The support tab's jobs from the launcher, signed in: the knowledge base's popular questions and
 * issue categories (the knowledge-base group), the FAQ (the FAQ group), the tutorials, and the
 * knowledge base's pages, which the stand-in serves.
 */
class SupportTabTest : LauncherTest() {

    /** Launched, signed in, on the support tab: the bar's Support item, as a tap on it selects it. */
    private fun supportTab(group: ExperimentResult? = null): LauncherRun {
        val run = launch()
        run.settleLaunched("support-launch")
        run.signIn("support@user.test")
        group?.let { run.core.experimentsProviderApiProvider.get().postExperimentResult(KnowledgeBaseExperiment, it) }
        run.scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = BottomTab.Support.id }
        return run
    }

    /** Taps the row that shows [text], as a finger on the text does (the row takes the click). */
    private fun LauncherRun.tapRow(text: String) {
        var view: View? = find<View> { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        assertTrue("No row \"$text\"", view != null)
        scenario.onActivity { view!!.performClick() }
    }

    /** Taps [row] and returns the knowledge-base page it opens, as the stand-in serves it. */
    private fun LauncherRun.openPage(row: String, name: String, url: String): String {
        tapRow(row)
        settle(name) { it.supportFragmentManager.fragments.any { f -> f is KnowledgeBasePageFragment } }
        var loaded = ""
        scenario.onActivity { loaded = shadowOf(find<WebView> { v -> v is WebView }!!).lastLoadedUrl }
        assertEquals("${backend.baseUrl}$url", loaded)
        return URL(loaded).readText()
    }

    @Test
    fun aPopularQuestionOpensItsAnswerPage() {
        val run = supportTab()
        run.settleOn("support-tab", "How do I activate my account?")
        val page = run.openPage("How do I activate my account?", "support-answer", "/help/activate-account")
        assertTrue(page, page.contains("Confirm your e-mail, then make your first deposit"))
    }

    @Test
    fun viewAllOpensTheKnowledgeBaseOfEveryCategory() {
        val run = supportTab()
        run.settleOn("support-categories", "Verification")
        val page = run.openPage("View all", "support-knowledge-base", "/help")
        listOf("Account and activation", "Deposits and withdrawals", "Trading and the robot", "Verification").forEach {
            assertTrue(page, page.contains(it))
        }
    }

    @Test
    fun theHowToTradeTutorialOpensItsPage() {
        val run = supportTab()
        run.settleOn("support-tutorials", "How to trade")
        val page = run.openPage("How to trade", "support-tutorial", "/help/how-to-trade")
        assertTrue(page, page.contains("predict whether the price goes up or down"))
    }

    @Test
    fun theFaqGroupSeesTheFaqAndItsAnswers() {
        val run = supportTab(ExperimentResult.Enabled(true))
        val shown = run.settleOn("support-faq", "How do I make a deposit?")
        assertTrue(shown.toString(), shown.containsAll(listOf("FAQ", "Tutorials")) && "Popular questions" !in shown)
        run.tapRow("How do I make a deposit?")
        run.settle("support-faq-answer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("How do I make a deposit?", sheet.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(run.app.getString(R.string.how_to_make_deposit_text), sheet.findViewById<TextView>(R.id.description)!!.text.toString())
    }
}
