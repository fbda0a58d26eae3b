package unnamed

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The launch's routes from the launcher, as the stand-in's config picks them (its `is_show`), and
 * the main screen's bottom navigation: shown with the tabs, hidden elsewhere, a tap opens the tab.
 */
class LaunchRoutesTest : LauncherTest() {

    private fun LauncherRun.bar(): BottomNavigationView = find { it is BottomNavigationView } ?: error("no bottom bar shown")

    private fun LauncherRun.shows(screen: Class<*>, name: String) =
        settle(name) { a -> a.supportFragmentManager.fragments.any { screen.isInstance(it) } }

    @Test
    fun configShowingTheAppOpensThePlatformAndATabTapOpensItsScreen() {
        val run = launch()
        run.shows(PlatformFragment::class.java, "route-platform")
        assertEquals(listOf("Platform", "Robot", "Account", "Support"), run.texts().takeLast(4))

        run.tap(R.id.main_support_fragment)
        run.shows(SupportFragment::class.java, "tab-support")
        assertTrue(run.bar().menu.findItem(R.id.main_support_fragment).isChecked)
    }

    /** A config without the platform page: a new user skips the tutorial and gets the start screen (SocialAuthFragment2), without the bar. */
    @Test
    fun configWithoutThePlatformOpensTheStartScreen() {
        System.setProperty("stub.is_show", "false")
        val run = launch()
        run.settle("route-tutorial") { a -> a.supportFragmentManager.fragments.any { it is TutorialFragment } }
        run.tap(R.id.tutorialSkipButton)
        run.shows(SocialAuthFragment2::class.java, "route-start")
        run.scenario.onActivity { assertEquals(View.GONE, it.getBinding().bottomNavigation.visibility) }
    }
}
