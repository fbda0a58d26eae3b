package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendState
import stub.backend.StubBackend

/**
 * The launch screen's server check: the config fetched from the stand-in backend (reached through
 * the backend.url setting) gives a version verdict and becomes the app data's config; with no
 * server there the check gives null, the launch screen's error.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigCheckTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A graph of its own, its analytics started as App starts them (the check reports its failures). */
    private suspend fun core() = CoreComponent(
        ContextModule(context), DataModule(), LoggerModule(), DomainModule(), DispatchersModule(), StorageModule(), NetworkModule(),
    ).also { core -> coroutineScope { core.nisyReporterProvider.get().start(context, this) { null } } }

    @After
    fun clear() { System.clearProperty("backend.url") }

    @Test
    fun configFromTheBackendPassesTheCheck() = runBlocking {
        val backend = StubBackend(state = BackendState { System.currentTimeMillis() }).start()
        try {
            System.setProperty("backend.url", backend.baseUrl)
            val core = core()
            val result = offMain { core.checkForUpdatesUseCaseProvider.get().execute() }
            assertFalse((result as CheckForUpdatesResult.VersionChecked).result)
            assertEquals("localhost:${backend.httpPort}", core.appDataRepositoryProvider.get().commonConfig.value?.domain)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun noServerGivesNull() = runBlocking {
        System.setProperty("backend.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        assertNull(offMain { core().checkForUpdatesUseCaseProvider.get().execute() })
    }
}
