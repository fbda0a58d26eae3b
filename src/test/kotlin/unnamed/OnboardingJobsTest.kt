package unnamed

import android.view.View
import com.base.feature.stub.usecases.StubGameLineChart
import android.widget.TextView
import android.net.ConnectivityManager
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The onboarding jobs from the launcher, as a new user with the stand-in set for the route there. */
class OnboardingJobsTest : LauncherTest() {

    private val failures: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    /** Records what the app throws where a screen it opens has no binding yet. */
    private fun catchFailures() = Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }

    private fun LauncherRun.page(): Int = find<ViewPager2> { it is ViewPager2 }!!.currentItem

    @Test
    fun aNewUserOfTheRobotAppGoesThroughTheTutorialToTheStartScreen() {
        System.setProperty("stub.is_show", "false")
        val run = launch()
        run.settle("tutorial-1") { a -> a.supportFragmentManager.fragments.any { it is TutorialFragment } }
        assertTrue(run.texts().containsAll(listOf("Trade with a robot", "Autotrading on signals", "Start on a demo account")))
        run.tap(R.id.next_on_boarding_screen_button)
        run.settle("tutorial-2") { run.page() == 1 }
        run.tap(R.id.tutorialBackButton)
        run.settle("tutorial-back") { run.page() == 0 }
        repeat(2) { run.tap(R.id.next_on_boarding_screen_button) }
        run.settle("tutorial-3") { run.page() == 2 }

        run.tap(R.id.next_on_boarding_screen_button)
        run.settle("tutorial-done") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        assertTrue(runBlocking { TutorialPassedValueUseCase(run.core.preferencesStorageProvider.get()).flow.first() })
    }

    @Test
    fun theConfigsReRegistrationAsksANewUserInTheWelcomeChatWhoseEndOpensThePlatform() {
        System.setProperty("stub.re_reg", "true")
        val run = launch()
        run.settleOn("chat-start", "Start")
        run.tap("Start")
        run.settleOn("chat-features", "I'm ready to create an account")
        assertTrue(run.texts().containsAll(listOf("With an account of Trading you get:", "Simple withdrawal", "Log in")))
        run.tap("I'm ready to create an account")
        run.settleOn("chat-question", "Continue")
        run.tap("Continue")
        run.settleOn("chat-group", "Can I get my money back?")
        // The question's row takes the tap, as a finger on its text gives it.
        run.scenario.onActivity { (run.find<TextView> { it is TextView && it.text.toString() == "Can I get my money back?" }!!.parent as View).performClick() }
        run.settleOn("chat-answer", "Yes, you withdraw it on Trading Platform at any time.")

        run.tap("Create account")
        run.settle("chat-done") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } }
        assertTrue(runBlocking { WelcomeChatPassedUseCase(run.core.preferencesStorageProvider.get()).flow.first() })
    }

    @Test
    fun aNewUserInThePostOnboardingGroupRegistersThenPlaysTheDemoDealAndGoesOnToThePlatform() {
        val run = launch { core -> runBlocking { PostOnboardingGroupPreference(core.preferencesStorageProvider.get()).update { true } } }
        run.settle("post-registration") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment } }
        val manager = run.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "demo@user.test")
        run.type(R.id.passwordEditText, "secret12")
        run.tap(R.id.registrationAgreementCheckBox)
        run.idle(200)
        run.tap(R.id.registrationButton)

        run.settle("post-intro") { a -> a.supportFragmentManager.fragments.any { it is PostOnboardingFragment } }
        run.tap(R.id.post_onboarding_next_button)
        run.settleOn("post-chart", "Price chart")
        run.tap(R.id.post_onboarding_chart_next_button)
        run.settleOn("post-direction", "Choose the right direction")
        // The deal runs its minute on the app's clock (the chart's minute-long animation moves it).
        run.tap(R.id.post_onboarding_chart_up_button)
        val result = run.settle("post-result") { run.texts().any { it == "You're like a pro trader!" || it == "Ooops! You predicted the price wrong" } }
        assertTrue(result.contains("+80%") || result.contains("-100%"))

        run.tap(R.id.post_onboarding_chart_next_button)
        run.settleOn("post-ready", "You can trade now")
        run.tap(R.id.post_onboarding_chart_next_button)
        run.settle("post-done") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } }
        assertTrue(runBlocking { PostOnboardingPassedUseCase(run.core.preferencesStorageProvider.get()).flow.first() })
    }

    @Test
    fun theConfigsStubSendsANewUserThroughTheStubOnboardingAndGameToItsResults() {
        System.setProperty("stub.is_show", "false")
        System.setProperty("stub.is_show_stub", "true")
        val run = launch()
        run.settleOn("stub-onboarding", "Prices go up and down all the time")
        repeat(2) { run.tap(R.id.next_button) }
        run.settleOn("stub-onboarding-3", "Try it in a game with demo money")
        run.tap(R.id.next_button)
        run.settle("stub-game") { a -> a.supportFragmentManager.fragments.any { it is ScreenFragment } }
        assertTrue(runBlocking { CheckStubOnboardingPassedUseCase(run.core.preferencesStorageProvider.get()).observePassed().first() })
        // The chart: the fake history's point, then one a price.
        run.idle(2_000)
        assertTrue(run.find<StubGameLineChart> { it is StubGameLineChart }!!.entries.size > 2)
        // Three bets, each closed after five price points of the fake feed.
        repeat(StubGameInteractor.ROUNDS) { round ->
            run.settle("stub-bet-$round") { run.find<View> { it.id == R.id.up_button && it.isEnabled } != null }
            run.tap(R.id.up_button)
            run.idle(4_000)
        }
        val results = run.settle("stub-results") { a -> a.supportFragmentManager.fragments.any { it is StubResultsFragment } }
        assertTrue(results.toString(), results.contains("Not this time") || results.any { it.startsWith("You earned") })
        run.tap(R.id.secondary_button)
        run.settle("stub-platform") { a -> a.supportFragmentManager.fragments.any { it is PlatformFragment } }
    }
}
