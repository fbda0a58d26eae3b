package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Frame2RulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The launch preloads the signed-in user's avatar, and nothing while the user has none. */
    @Test
    fun theLaunchPreloadsTheAvatarOnlyWhenTheUserHasOne() {
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(true), ConnectionStatusProvider(context))
        val preloader = ProfileImagePreloaderBase(GetCurrentAvatarUrlUseCase(appData))
        assertEquals(emptyList<String>(), preloader.images.urls)
        appData.userIdState.value = ""
        assertEquals(emptyList<String>(), preloader.images.urls)
        appData.userIdState.value = "https://cdn.test/avatar.png"
        assertEquals(listOf("https://cdn.test/avatar.png"), preloader.images.urls)
    }
}
