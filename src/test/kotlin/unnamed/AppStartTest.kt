package unnamed

import android.provider.Settings
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start, as Android does it: the manifest's Application, App, runs onCreate to its end. The
 * device gets its ANDROID_ID first, as a real one has from its first boot (Robolectric has none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    /** Mixpanel, started by App, ends the process on any uncaught exception; not past this test. */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreDefaultHandler() = Thread.setDefaultUncaughtExceptionHandler(defaultHandler)

    @Test
    fun appCreatesItsGraphStartsWorkManagerAndIdentifiesTheDevice() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f3c2a9e8b7d6c41")
        val app = RuntimeEnvironment.getApplication() as App
        val core = CoreComponentHolder.getOrCreate(app)
        assertSame(core.reporterProvider.get(), app.reporter)
        assertSame(core.appDataRepositoryProvider.get(), app.appDataRepository)
        assertEquals(7, app.delayedTasksControllers.size)
        val configuration = (WorkManager.getInstance(app) as WorkManagerImpl).configuration
        assertSame(app.baseWorkerFactory, configuration.workerFactory)

        // In the background App fetches the device's id and hands it to each SDK.
        val deadline = System.currentTimeMillis() + 20_000
        while ((app.subId.isEmpty() || OneSignal.externalUserId != app.subId) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals("5f3c2a9e8b7d6c41", app.subId)
        assertEquals(app.subId, OneSignal.externalUserId)
    }
}
