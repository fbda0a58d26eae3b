package unnamed

import android.content.Context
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
            StoriesIdsProvider(), shown, CoversProvider { listOf(Cover("story_block_0", "indicators"), Cover("story_block_1", "analysis")) },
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
}
