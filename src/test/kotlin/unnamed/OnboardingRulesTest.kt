package unnamed

import android.content.Context
import android.os.Looper
import com.api.feature.analytics.reporters.ReporterApi
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the onboarding jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class OnboardingRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun prefs(name: String) = PreferencesRepository(PreferencesRepository.dataStore(context, name))

    private fun appData() = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(true), ConnectionStatusProvider(context))

    @Test
    fun storyCoversAreViewedOnceTheirBlocksWereShownAndTheFirstIsLeftOutForAnEnabledUser() = runBlocking {
        val shown = ShownStoriesRepository(prefs("shown_stories_rules"))
        val appData = appData()
        val flags = Proxy.newProxyInstance(FeatureFlagsProvider::class.java.classLoader, arrayOf(FeatureFlagsProvider::class.java)) { _, _, _ -> null } as FeatureFlagsProvider
        val stories = StoriesRepositoryBase(
            StoriesIdsProvider(), shown, CoversProvider { listOf(Cover("story_block_0", "indicators", LocalizedStrings.stories_tittle_1_3_text), Cover("story_block_1", "analysis", LocalizedStrings.stories_tittle_2_1_text)) },
            HowRobotWorksExperiment { false }, FeatureFlagValueManager(flags, appData, FeatureFlagsLocalExperiment(true), ExperimentsProvider()),
        )
        assertEquals(listOf(false, false), stories.getShownStoriesFlow().first().map { it.isViewed })

        shown(StoryBlockAction(listOf("story_block_1")))
        shown(StoryBlockAction(listOf("story_block_1")))
        assertEquals(setOf("story_block_1"), shown.value.first())
        assertEquals(listOf(false, true), stories.getShownStoriesFlow().first().map { it.isViewed })

        appData.isUserEnabled.value = true
        assertEquals(listOf("story_block_1"), stories.getShownStoriesFlow().first().map { it.id })
    }

    /** The demo deal settles after its minute: won when the price moved the deal's way from where it opened. */
    @Test
    fun theDemoDealIsWonWhenThePriceMovedItsWayByTheEndOfItsMinute() {
        fun settle(direction: TradeDirection, endPrice: Float): PostOnboardingChartState {
            val position = PostOnboardingChartPositionProvider(CachedCandlesProvider())
            val callbacks = Proxy.newProxyInstance(PostOnboardingCallbacks::class.java.classLoader, arrayOf(PostOnboardingCallbacks::class.java)) { _, _, _ -> null } as PostOnboardingCallbacks
            val viewModel = PostOnboardingChartViewModel(
                ChartHistoryRepository(context), position, callbacks,
                Proxy.newProxyInstance(ShowAlertDialogUseCase::class.java.classLoader, arrayOf(ShowAlertDialogUseCase::class.java)) { _, _, _ -> null } as ShowAlertDialogUseCase,
                Proxy.newProxyInstance(ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)) { _, _, _ -> null } as ReporterApi,
                StatusStore(), appData(), BackPressHandler(),
            ).apply { initialize() }
            position.setTimestamp(1_000L)
            position.setPosition(1.1f)
            viewModel.updateState(PostOnboardingChartState.BetInProcess(direction))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            assertEquals(PostOnboardingTimerState(true, "00:30"), viewModel.timer.value)
            // The price point eases toward the quotes as they are read.
            position.setPosition(endPrice)
            repeat(100) { position.getPosition() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            return viewModel.uiState.value
        }
        assertEquals(PostOnboardingChartState.Finished(hasWon = true), settle(TradeDirection.CALL_UP, 1.2f))
        assertEquals(PostOnboardingChartState.Finished(hasWon = false), settle(TradeDirection.CALL_UP, 1.0f))
        assertEquals(PostOnboardingChartState.Finished(hasWon = true), settle(TradeDirection.PUT_DOWN, 1.0f))
    }
}
