package unnamed

import org.junit.Assert.assertTrue
import org.junit.Test

/** The activation's story cards, from the launcher: logged in, Account, Deposit, a card, its stories. */
class ActivationStoriesJobTest : LauncherTest() {

    private lateinit var run: LauncherRun

    /** Taps [text] as a finger does: the touch goes to the nearest clickable view holding it. */
    private fun touch(text: String) {
        var view = run.find<android.view.View> { it is android.widget.TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? android.view.View
        assertTrue("No \"$text\" to touch: ${run.texts()}", view != null)
        run.scenario.onActivity { view!!.performClick() }
    }

    private fun <T : androidx.fragment.app.Fragment> shown(type: Class<T>): Boolean {
        var found = false
        run.scenario.onActivity { a -> found = a.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
        return found
    }

    @Test
    fun aCardOfTheActivationOpensItsStories() {
        System.setProperty("stub.is_show", "false")
        run = launch()
        run.backend.state.register("user@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        run.type(R.id.emailEditText, "user@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        run.settle("signed-in") { run.appData.userState.value != null && run.texts().contains("Account") }
        touch("Account")
        run.settle("account") { run.texts().contains("Deposit") && run.appData.cachedState.value != null }
        touch("Deposit")
        val cards = run.settle("activation-stories") { shown(ActivationFragment::class.java) && run.texts().contains("Instant support") }
        // The first cover is left out for an enabled user (the feature flags on), as the covers' rule says.
        assertTrue(cards.toString(), cards.containsAll(listOf("Investing", "Instant support")))

        touch("Investing")
        // The stories open at the tapped card's block, the second of the activation's three (its
        // five seconds start with the screen, so the block is read as soon as the screen shows).
        run.settle("activation-story") { a ->
            val stories = a.supportFragmentManager.fragments.filterIsInstance<FullStoriesFragment>().firstOrNull()?.viewModel?.storiesManager
            stories != null && stories.getStories().size == 3 && stories.currentStoryIndex.value == 1 &&
                stories.currentStory.value.titleResId == LocalizedStrings.stories_tittle_2_1_text
        }
    }
}
