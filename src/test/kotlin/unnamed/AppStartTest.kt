package unnamed

import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start, as Android does it: the manifest's Application, App, runs onCreate to its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppStartTest {

    @Test
    fun appCreatesItsGraphAndStartsWorkManagerWithItsWorkerFactory() {
        val app = RuntimeEnvironment.getApplication() as App
        val core = CoreComponentHolder.getOrCreate(app)
        assertSame(core.reporterProvider.get(), app.reporter)
        assertSame(core.appDataRepositoryProvider.get(), app.appDataRepository)
        assertEquals(7, app.delayedTasksControllers.size)
        val configuration = (WorkManager.getInstance(app) as WorkManagerImpl).configuration
        assertSame(app.baseWorkerFactory, configuration.workerFactory)
    }
}
