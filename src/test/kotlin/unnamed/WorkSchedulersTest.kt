package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.core.backend.repositories.user.models.common.CommonUser
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkSchedulersTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A WorkManager over an in-memory database that runs its tasks on the calling thread. */
    @Before
    fun workManager() {
        val now = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(now), true))
    }

    @After
    fun dropWorkManager() = WorkManagerImpl.setDelegate(null)

    private fun states(name: String): List<WorkInfo.State> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().map { it.state }

    /** Polls until the unique work named [name] is in [state] (the controller schedules off the test thread). */
    private fun awaitState(name: String, state: WorkInfo.State) {
        val end = System.currentTimeMillis() + 10_000
        while (states(name).lastOrNull() != state && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf(state), states(name))
    }

    @Test
    fun noReRegistrationLoadsAreScheduledForAUserWithoutAccountAndCancelledOnceOneExists() {
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val noReRegistration = OneSignalTagType.NO_RE_REGISTRATION.experiment()
        val zeroDay = OneSignalTagType.NO_REREG_ZERO_DAY.experiment()
        appData.userState.value = CommonUser(
            1, "guest@example.com", "guest", "DE", "$", "$", "USD", "DEMO", "USD",
            0.0, 10000.0, 1, 2, false, 0, false, "", 1, 100,
        )

        NoReRegistrationWorkScheduler(appData, noReRegistration, zeroDay).initialize(context)

        awaitState("no_re_registration", WorkInfo.State.ENQUEUED)
        awaitState("no_rereg_zero_day", WorkInfo.State.ENQUEUED)
        val database = WorkManagerImpl.getInstance(context).workDatabase
        val plain = database.workSpecDao().getWorkSpec(
            WorkManager.getInstance(context).getWorkInfosForUniqueWork("no_re_registration").get().single().id.toString()
        )!!
        // The worker reads the experiment name, which names the push tag it sends.
        assertEquals("no_re_registration", plain.input.getString("experiment_name_param_key"))
        assertEquals(120 * 60_000L, plain.initialDelay)
        val zeroDayWork = WorkManager.getInstance(context).getWorkInfosForUniqueWork("no_rereg_zero_day").get().single()
        assertTrue("no_rereg_zero_day" in zeroDayWork.tags)
        val zeroDayDelay = database.workSpecDao().getWorkSpec(zeroDayWork.id.toString())!!.initialDelay
        assertTrue(zeroDayDelay in 1..86_400_000L)

        // An account of the user's own (short user) ends the campaign.
        appData.shortUserState.value = CommonShortUser("me@example.com", "me", "DE", true, false)
        awaitState("no_re_registration", WorkInfo.State.CANCELLED)
        awaitState("no_rereg_zero_day", WorkInfo.State.CANCELLED)
    }

    @Test
    fun noFtdLoadsAreScheduledOnTheFirstStartAndCancelledAfterTheFtd() {
        val firstStart = LaunchFirstStartPref(PreferencesRepository(PreferencesRepository.dataStore(context, "no_ftd_test")))
        val ftd = object : PushHandler {
            var sent = false
            override suspend fun isSent() = sent
            override suspend fun markSent() { sent = true }
        }

        NoFtdWorkScheduler(firstStart, ftd).initialize(context)
        val names = listOf("no_ftd_zero_day", "no_ftd_first_day", "no_ftd_third_day")
        names.forEach { awaitState(it, WorkInfo.State.ENQUEUED) }

        ftd.sent = true
        NoFtdWorkScheduler(firstStart, ftd).initialize(context)
        names.forEach { awaitState(it, WorkInfo.State.CANCELLED) }
    }
}
