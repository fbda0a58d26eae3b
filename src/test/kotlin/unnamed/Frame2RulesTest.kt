package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.repositories.user.models.common.CommonToken
import kotlinx.coroutines.flow.MutableStateFlow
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
        appData.avatarUrlState.value = ""
        assertEquals(emptyList<String>(), preloader.images.urls)
        appData.avatarUrlState.value = "https://cdn.test/avatar.png"
        assertEquals(listOf("https://cdn.test/avatar.png"), preloader.images.urls)
    }

    /**
     * The app-data updaters restart on each new token: a second token that comes after the first
     * one's start (more than the 500 ms debounce later) stops them and starts them again, not for good.
     */
    @Test
    fun theUpdatersStartAgainAfterASecondToken() {
        val starts = java.util.concurrent.atomic.AtomicInteger()
        val stops = java.util.concurrent.atomic.AtomicInteger()
        val updater = object : Startable {
            override suspend fun start() { starts.incrementAndGet() }
            override fun stop() { stops.incrementAndGet() }
        }
        val tokens = MutableStateFlow<CommonToken?>(null)
        UpdaterCoordinator(tokens, setOf(updater), ReadyToStartUpdatersProvider().apply { release() })
        fun waitFor(started: Int) {
            val until = System.currentTimeMillis() + 20_000
            while (starts.get() < started && System.currentTimeMillis() < until) Thread.sleep(20)
            assertEquals("started", started, starts.get())
        }
        tokens.value = CommonToken("first")
        waitFor(1)
        Thread.sleep(700)
        tokens.value = CommonToken("second")
        waitFor(2)
        assertEquals("stopped before the restart", 2, stops.get())
    }
}
