package unnamed

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The background workers, from the launcher: App schedules the push campaigns' experiment loads,
 * WorkManager (built with App's worker factory) runs LoadExperimentWorker once its delay has
 * passed, and the worker's push tag is set and remembered.
 */
class WorkersJobTest : LauncherTest() {

    private fun WorkManager.states(name: String) = getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun aScheduledExperimentLoadRunsAfterItsDelayAndSetsItsPushTag() {
        OneSignal.tags.clear()
        val run = launch()
        run.settleLaunched("workers-launch")
        val work = WorkManager.getInstance(run.app)
        // On the first start, a user who has not started a demo deal is due a push an hour later.
        run.settle("workers-scheduled") { work.states("no_start_demo_first_hour") == listOf(WorkInfo.State.ENQUEUED) }
        assertEquals(null, OneSignal.tags["no_start_demo_first_hour"])

        // An hour passes on the device's clock.
        run.idle(61 * 60_000L)
        run.settle("workers-ran") { work.states("no_start_demo_first_hour") == listOf(WorkInfo.State.SUCCEEDED) }
        assertEquals("1", OneSignal.tags["no_start_demo_first_hour"])
    }
}
